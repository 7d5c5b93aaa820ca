/*
 * Helpers let the home tests compare what a screen shows, read with texts, against what the server
 * sent, read with answer, and tap views and observe the navigation that follows.
 */
package com.mivavel.home

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mivavel.neike.TestBackend
import com.talratra.axe.utils.lastTime
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Values of one string field, in order, from the replacement server's answer. */
fun answer(path: String, form: String, field: String) =
    Regex("\"$field\":\"([^\"]*)\"").findAll(TestBackend.post(path, form)).map { it.groupValues[1] }.distinct().toList()

/**
 * Waits for adapter items and attached children, then reads only laid-out children. Rows outside
 * the measured area are left out.
 */
fun RecyclerView.texts(id: Int): List<String> {
    TestBackend.idleUntil { (adapter?.itemCount ?: 0) > 0 && childCount > 0 }
    return (0 until childCount).map { getChildAt(it).findViewById<TextView>(id).text.toString() }
}

/**
 * Resets lastTime to 0 before every click, so each tap starts from the same value of it.
 */
fun View.tap() {
    lastTime = 0
    performClick()
}

/**
 * Read from the application's shadow, so it also catches starts made outside an activity. It is
 * null when nothing is pending, and each call consumes the intent it returns.
 */
fun appStarted(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
