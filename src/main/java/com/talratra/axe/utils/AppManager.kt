/*
 * Keeps a process-wide list of live activities, filled and emptied by BaseActivity's lifecycle.
 */
package com.talratra.axe.utils

import android.app.Activity

/**
 * The open activities, so that logout and login can close them all.
 */
class AppManager private constructor() {
    private val activities = mutableListOf<Activity>()

    companion object {
        // Renamed so its Java getter does not clash with getInstance().
        @get:JvmName("manager")
        val instance by lazy { AppManager() }

        fun getInstance(): AppManager = instance
    }

    fun addActivity(activity: Activity) {
        activities.add(activity)
    }

    fun removeActivity(activity: Activity) {
        activities.remove(activity)
    }

    fun finishAllActivity() {
        // Finishes from a copy, so removals during finishing cannot disturb the loop.
        activities.toList().forEach { it.finish() }
        activities.clear()
    }
}
