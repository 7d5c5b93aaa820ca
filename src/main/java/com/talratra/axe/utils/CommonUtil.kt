/*
 * Small helpers that read a process name from /proc, check the saved token, and format
 * second-based timestamps as date text.
 */
package com.talratra.axe.utils

import android.text.TextUtils

import java.io.BufferedReader
import java.io.FileReader
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

object CommonUtil {
    fun getProcessName(pid: Int): String {
        var reader: BufferedReader? = null
        try {
            // cmdline separates arguments with NULs, and the trim below strips leading and
            // trailing NULs and spaces, since each is <= ' '.
            reader = BufferedReader(FileReader("/proc/$pid/cmdline"))
            var processName = reader.readLine()
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim { it <= ' ' }
            }
            return processName
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        } finally {
            try {
                if (reader != null) {
                    reader.close()
                }
            } catch (exception: IOException) {
                exception.printStackTrace()
            }
        }
        // Reached only when opening or reading the file throws, after the stack trace is printed.
        return ""
    }

    /**
     * Returns true when a non-empty token is saved; otherwise it opens the login route and returns
     * false.
     */
    fun isNoAuthLogin(): Boolean {
        val token by Preference("token", "")
        if (token.isEmpty()) {
            ARouterUtils.startActivity(ARouterPath.LOGIN_MAIN)
            return false
        }

        return true
    }

    fun isNoLogin(): Boolean {
        val token by Preference("token", "")
        return token.isNotEmpty()
    }

    fun getTimeStampToStr(timeStamp: Long): String {
        // timeStamp is in seconds: 86400 becomes 86,400,000 ms, one day after the epoch, shown in
        // the default time zone.
        val sdf = SimpleDateFormat("yyyy/MM/dd")
        return sdf.format(Date(timeStamp * 1000))
    }
    fun getTimeSFStampToStr(timeStamp: Long): String {
        val sdf = SimpleDateFormat("yyyy/MM/dd HH:mm")
        return sdf.format(Date(timeStamp * 1000))
    }
    fun getLiveTimeSFStampToStr(timeStamp: Long): String {
        val sdf = SimpleDateFormat("MM/dd HH:mm")
        return sdf.format(Date(timeStamp * 1000))
    }
}
