package com.mivavel.video

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.mivavel.neike.TestBackend
import com.talratra.axe.utils.lastTime
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The research tab as the app shows it (MainActivity's second tab). */
fun research(): View = TestBackend.tab("video").requireView()

/** Turns the research tab to its page (0 E-visits, 1 surveys) and returns that page's view. */
fun View.page(i: Int): View = findViewById<ViewPager>(R.id.mViewPager).also { it.currentItem = i }.getChildAt(i)

/** The screen the app started last (ARouter or startActivity), created and resumed. */
fun <T : Activity> started(cls: Class<T>): T =
    Robolectric.buildActivity(cls, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()

fun tap(v: View) {
    lastTime = 0
    v.performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

/** The texts of the shown TextViews under this view. */
fun View.texts(): List<String> = when {
    !isShown -> emptyList()
    this is TextView -> listOf(text.toString())
    this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
    else -> emptyList()
}

fun View.awaitText(text: String) = TestBackend.idleUntil { text in texts() }
