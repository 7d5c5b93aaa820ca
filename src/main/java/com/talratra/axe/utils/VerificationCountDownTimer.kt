package com.talratra.axe.utils

import android.os.CountDownTimer

/**
 * The SMS code countdown. curMillis keeps when the last full countdown started, so that a screen
 * opened again can resume it.
 */
abstract class VerificationCountDownTimer(millisInFuture: Long, countDownInterval: Long) :
    CountDownTimer(millisInFuture, countDownInterval) {
    companion object {
        var FLAG_FIRST_IN = true
        var curMillis: Long = 0
    }

    /** isFirst: a new countdown (stamps its start time); false resumes one already running. */
    fun timerStart(isFirst: Boolean) {
        if (isFirst) {
            curMillis = System.currentTimeMillis()
            FLAG_FIRST_IN = false
        }
        start()
    }
}
