/*
 * Smoke test of the start path: the launcher entry must resolve to SplashActivity alone, and its
 * first launch shows the privacy dialog. Native graphics mode and a fixed 360x640 dp xhdpi screen
 * let the dialog be drawn into a real bitmap. Its visible texts are gathered by a recursive walk
 * and printed.
 */
package com.mivavel.neike

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.mivavel.neike.ui.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * The start: the backend replacement and the launcher activity, as the README says
 * (mvn -B test -Dtest=StartAppTest). Prints what the screen shows and writes target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartAppTest {
    @Before
    fun setUp() = TestBackend.router()

    @Test
    fun launcherOpensTheSplashWithThePrivacyDialog() {
        println("backend replacement at ${TestBackend.server.baseUrl}")
        val app = RuntimeEnvironment.getApplication()
        // Queries the packaged manifest for MAIN/LAUNCHER activities in this package. single()
        // fails if there are none or several.
        val launch = app.packageManager.queryIntentActivities(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName), 0)
        assertEquals(SplashActivity::class.java.name, launch.single().activityInfo.name)
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        // Runs posted work so the dialog is attached and laid out before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        val screen = ShadowDialog.getLatestDialog().window!!.decorView
        val texts = mutableListOf<String>()
        // Hidden views are skipped together with their children, and blank texts are dropped, so
        // only what a user would see is printed.
        fun collect(view: View) {
            if (!view.isShown) return
            if (view is TextView && view.text.isNotBlank()) texts += view.text.toString()
            if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
        }
        collect(screen)
        texts.forEach { println("screen: $it") }
        assertTrue(texts.contains("同意"))
        // Sized from the laid-out decor view; a zero width or height would make createBitmap
        // throw.
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(bitmap))
        // A relative path, so the file lands under the working directory of the test run.
        val out = File("target/start.png")
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${out.absolutePath}")
    }
}
