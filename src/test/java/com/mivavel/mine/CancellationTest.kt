/*
 * Robolectric tests cover account cancellation reached from settings. Tapping tvCancellation on
 * the settings screen starts CancellationActivity, and the screen under test is built from that
 * started intent. A correct password clears the token and ends the account, while an empty one
 * only warns.
 */
package com.mivavel.mine

import android.view.View
import android.widget.EditText
import com.mivavel.mine.ui.activity.CancellationActivity
import com.mivavel.mine.ui.activity.SetActivity
import com.mivavel.neike.MainActivity
import com.mivavel.neike.TestBackend
import com.talratra.axe.utils.Preference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CancellationTest {
    @Before
    fun setUp() = TestBackend.router()

    private fun cancellation(): CancellationActivity {
        Robolectric.buildActivity(SetActivity::class.java).setup().get().findViewById<View>(R.id.tvCancellation).tap()
        return Robolectric.buildActivity(CancellationActivity::class.java, started(CancellationActivity::class.java)).setup().get()
    }

    @Test
    fun settingsOpenCancellationWhichCancelsTheAccount() {
        // A random mobile gives each run a fresh account.
        val mobile = "139" + (10000000..99999999).random()
        TestBackend.login(mobile)
        // Sets the known password secret1 through the SMS reset flow, using the code the server
        // issued, so the form can be given a matching password.
        TestBackend.post("sms/send_find", "mobile=$mobile")
        TestBackend.post("login/password_find", "mobile=$mobile&password=secret1&sms_code=${TestBackend.server.smsCode(mobile)}")
        val screen = cancellation()
        screen.findViewById<EditText>(R.id.etPass).setText("secret1")
        screen.findViewById<View>(R.id.btnCelation).tap()
        TestBackend.idleUntil { ShadowToast.showedToast("账号已注销") }
        // After cancellation the stored token is back to the empty default.
        val token by Preference("token", "")
        assertEquals("", token)
        started(MainActivity::class.java)
        assertTrue(screen.isFinishing)
        // Logging in again with the same details must be refused as unregistered.
        assertTrue(TestBackend.post("login/index", "mobile=$mobile&password=secret1").contains("未注册"))
    }

    @Test
    fun anEmptyPasswordOnlyWarns() {
        TestBackend.login()
        val screen = cancellation()
        // With the password left empty, the tap must only toast and keep the screen open.
        screen.findViewById<View>(R.id.btnCelation).tap()
        assertEquals("请输入密码验证", ShadowToast.getTextOfLatestToast())
        assertTrue(!screen.isFinishing)
    }
}
