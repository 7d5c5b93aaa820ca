package com.talratra.axe.utils

import android.view.View

/** The time of the last accepted click, shared by every screen's double-click guard. */
var lastTime: Long = 0

/** Runs block on a click, ignoring clicks within 500 ms of the last accepted one. */
fun View.setSingleClick(block: () -> Unit) {
    setOnClickListener {
        val curTime = System.currentTimeMillis()
        if (curTime - lastTime > 500) {
            lastTime = curTime
            block()
        }
    }
}

fun isNull(s: String): Boolean = s.trim().isEmpty()

/** A mainland China mobile number: 11 digits starting with 1 and a second digit 3 to 9. */
fun isPhone(s: String): Boolean = Regex("^1[3-9]\\d{9}$").matches(s)
