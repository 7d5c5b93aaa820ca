/*
 * Robolectric tests of SplashActivity's first-launch privacy dialog and its hand-off to the advert
 * or main screen. The FirstStart flag in the ZHANGSHANG_SHARE preferences decides whether the
 * dialog appears. Agreeing clears the flag and lets the screen continue with the loaded data.
 * dialogView reads from whichever dialog was shown last, so it only works after launch.
 */
package com.mivavel.neike

import android.content.Context
import android.os.Looper
import android.widget.TextView
import com.mivavel.mine.ui.activity.WebActivity
import com.mivavel.neike.enity.ConfigData
import com.mivavel.neike.ui.AdvertActivity
import com.mivavel.neike.ui.SplashActivity
import com.talratra.axe.base.onData
import com.talratra.axe.utils.Preference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = TestBackend.router()

    private fun launch(): SplashActivity {
        TestBackend.server
        return Robolectric.buildActivity(SplashActivity::class.java).setup().get()
    }

    private fun dialogView(id: Int) = ShadowDialog.getLatestDialog().findViewById<TextView>(id)

    @Test
    fun agreeingStoresTheChoiceAndSettingsThenOpensTheAdvert() {
        TestBackend.login()
        // Seeds a department collection for the signed-in user before the splash loads its data.
        TestBackend.post("department/department_collect", "department_id=11", withToken = true)
        val splash = launch()
        val privacyUrl by Preference("privacy_url", "")
        // Waits until the privacy address is stored and onData is filled, since both are written
        // from asynchronous answers.
        TestBackend.idleUntil { privacyUrl.isNotEmpty() && onData.isNotEmpty() }
        dialogView(R.id.tvAgreed).performClick()
        assertEquals(false, app.getSharedPreferences("ZHANGSHANG_SHARE", Context.MODE_PRIVATE).getBoolean("FirstStart", true))
        // The move to the next screen is delayed, so each round also advances the main-looper
        // clock by 100 ms.
        TestBackend.idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); shadowOf(splash).peekNextStartedActivity() != null }
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(AdvertActivity::class.java.name, next.component!!.className)
        // The advert screen receives its start page address, which is expected on the local stub
        // server.
        assertTrue(next.getStringExtra("startPage")!!.startsWith("http://127.0.0.1"))
    }

    @Test
    fun refusingClosesAndTheTextOpensThePrivacyPage() {
        val splash = launch()
        // Tapping the dialog text opens WebActivity with the app_privacy entrance.
        dialogView(R.id.tvContent).performClick()
        val page = shadowOf(app).nextStartedActivity
        assertEquals(WebActivity::class.java.name, page.component!!.className)
        assertEquals("app_privacy", page.getStringExtra("entrance"))
        dialogView(R.id.tvRefused).performClick()
        assertTrue(splash.isFinishing)
    }

    @Test
    fun theBackKeyLeavesThePrivacyDialogOpen() {
        launch()
        val dialog = ShadowDialog.getLatestDialog()
        // Back must not dismiss the dialog, so the choice cannot be skipped.
        dialog.onBackPressed()
        assertTrue(dialog.isShowing)
    }

    @Test
    fun laterLaunchesShowNoDialogAndAnEmptyStartImageGoesToMain() {
        // Marks the dialog as already answered, so this launch shows none.
        app.getSharedPreferences("ZHANGSHANG_SHARE", Context.MODE_PRIVATE).edit().putBoolean("FirstStart", false).apply()
        val splash = launch()
        assertNull(ShadowDialog.getLatestDialog())
        // Calls showContent directly with a config whose fields after the first are empty, which
        // covers the empty start image case.
        splash.showContent(ConfigData("1", "", "", "", "", "", "", "", ""))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // Skips any AdvertActivity intents in the queue and takes the first launch of another
        // screen.
        val main = generateSequence { shadowOf(app).nextStartedActivity }.first { it.component!!.className != AdvertActivity::class.java.name }
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        assertTrue(splash.isFinishing)
    }
}
