/*
 * Shared helpers for the mine-module Robolectric tests: taps that get past the app's click
 * throttle, a check of the next started activity, and drivers for the alert dialogs, popup lists,
 * image picker and RecyclerView rows the screens use. Most helpers expect the screen to react
 * synchronously. choose and pickImage instead pump the looper through TestBackend.idleUntil until
 * the asynchronous part lands. dialog() always reads the latest dialog, so the helpers must follow
 * the order in which the screen opens its dialogs.
 */
package com.mivavel.mine

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.os.SystemClock
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.DoubleUtils
import com.mivavel.neike.TestBackend
import com.talratra.axe.utils.lastTime
import com.talratra.axe.widget.ImageCompressEngine
import org.junit.Assert.assertEquals
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

val app get() = RuntimeEnvironment.getApplication()

/** A tap after a pause (the screens ignore taps within 500 ms of the last one). */
fun View.tap() {
    // Clearing the shared last-click timestamp makes this click count as the first in a while.
    // Resetting toasts lets callers see only the toasts raised by this tap.
    lastTime = 0
    ShadowToast.reset()
    performClick()
}

/**
 * Pops the next intent from the application's started queue and fails unless it targets the given
 * class. The intent is returned so callers can check its extras.
 */
fun started(screen: Class<*>): Intent = shadowOf(app).nextStartedActivity.also { assertEquals(screen.name, it.component!!.className) }

fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

/** Opens the list popup behind the view (once its list has arrived) and picks the entry. */
fun View.choose(text: String) = TestBackend.idleUntil {
    // Each attempt taps again and searches the list. If the entry is not there yet, the dialog is
    // dismissed and idleUntil retries after pumping the looper. Once an item is clicked the loop
    // stops, so the entry is picked a single time.
    tap()
    val list = dialog().listView
    val at = (0 until list.adapter.count).firstOrNull { list.adapter.getItem(it) == text }
    if (at == null) dialog().dismiss() else list.performItemClick(null, at, 0)
    at != null
}

/**
 * Expects the tap to open an AlertDialog whose custom frame holds an EditText as its first child.
 * The positive button then submits the text.
 */
fun View.input(text: String) {
    tap()
    (dialog().findViewById<FrameLayout>(androidx.appcompat.R.id.custom)!!.getChildAt(0) as EditText).setText(text)
    dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
}

/** Taps the album entry and answers as PictureSelector does: the picked image, compressed by the screen's engine. */
fun Activity.pickImage(album: View) {
    // PictureSelector throttles album clicks with its own static timestamp. Backdating it by 1000
    // ms lets this tap through.
    DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, SystemClock.elapsedRealtime() - 1000)
    album.tap()
    val request = shadowOf(this).nextStartedActivityForResult
    val file = File(cacheDir, "picked.png").apply { outputStream().use { Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) } }
    val media = arrayListOf(LocalMedia().apply { path = file.path; realPath = file.path })
    // Compression runs before the result is delivered, so the selection carries whatever the
    // engine sets on the media.
    ImageCompressEngine().onStartCompress(this, media) {}
    shadowOf(this).receiveResult(request.intent, Activity.RESULT_OK, Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, media))
    // Waits until the latest dialog is no longer showing, meaning the screen has finished handling
    // the result.
    TestBackend.idleUntil { !dialog().isShowing }
}

fun RecyclerView.row(position: Int): View {
    // A detached RecyclerView has no size, so it is measured and laid out at 1080x4000 px to bind
    // rows. A position outside that area has no holder, and the !! throws.
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 4000)
    return findViewHolderForAdapterPosition(position)!!.itemView
}
