/*
 * Robolectric tests of LoginActivity against the stub server: the order of form checks, SMS
 * sign-up of a new number, password login with its mode switch, and the resumption of a running
 * code countdown. launch reads TestBackend.server first, so base_url is set before the activity
 * starts. The local tap clears the shared click timestamp but does not reset toasts.
 */
package com.mivavel.neike

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.mivavel.neike.ui.ForgetPassWordActivity
import com.mivavel.neike.ui.LoginActivity
import com.mivavel.neike.ui.SetPassWordActivity
import com.talratra.axe.utils.Preference
import com.talratra.axe.utils.VerificationCountDownTimer
import com.talratra.axe.utils.lastTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    @Before
    fun setUp() = TestBackend.router()

    private fun launch(): LoginActivity {
        TestBackend.server
        return Robolectric.buildActivity(LoginActivity::class.java).setup().get()
    }

    private fun View.tap() {
        lastTime = 0
        performClick()
    }

    @Test
    fun theFormIsCheckedInOrder() {
        val login = launch()
        // Each pair is a phone input and its expected warning: empty, seven digits, and a valid
        // 11-digit number with no code. Together they show the checks run presence first, then
        // format, then code.
        val warnings = listOf("" to "手机号不能为空", "1381234" to "请输入正确的手机号码", "13812345678" to "请输入验证码")
        for ((phone, warning) in warnings) {
            login.findViewById<EditText>(R.id.etLoginPhone).setText(phone)
            login.findViewById<View>(R.id.btnLogin).tap()
            assertEquals(warning, ShadowToast.getTextOfLatestToast())
        }
        login.findViewById<EditText>(R.id.etLoginCode).setText("123456")
        login.findViewById<View>(R.id.btnLogin).tap()
        // With phone and code filled, the last check left is the agreement box, which is still
        // unchecked.
        assertEquals("请同意用户许可协议", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun smsLoginOfANewUserStoresTheTokenAndAsksForAPassword() {
        val login = launch()
        login.findViewById<EditText>(R.id.etLoginPhone).setText("13700001111")
        login.findViewById<TextView>(R.id.tvGainCode).tap()
        // The button is disabled once the countdown starts, and its text then ends with the
        // seconds suffix s.
        TestBackend.idleUntil { !login.findViewById<TextView>(R.id.tvGainCode).isEnabled }
        assertTrue(login.findViewById<TextView>(R.id.tvGainCode).text.endsWith("s"))
        // The stub server exposes the code it issued for the number, so no real SMS is needed.
        login.findViewById<EditText>(R.id.etLoginCode).setText(TestBackend.server.smsCode("13700001111"))
        login.findViewById<CheckBox>(R.id.chLogin).isChecked = true
        login.findViewById<View>(R.id.btnLogin).tap()
        // Login answers arrive asynchronously, so the looper is pumped until a launch is queued.
        // Peeking leaves that launch for nextStartedActivity to consume.
        TestBackend.idleUntil { shadowOf(login).peekNextStartedActivity() != null }
        // A new number is sent to SetPassWordActivity rather than to the main screen.
        assertEquals(SetPassWordActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
        val token by Preference("token", "")
        val mobile by Preference("mobile", "")
        val checkStatus by Preference("check_status", "")
        assertTrue(token.isNotEmpty())
        assertEquals("13700001111", mobile)
        assertEquals("1", checkStatus)
    }

    @Test
    fun passwordLoginOpensMainAndClosesTheOthers() {
        val login = launch()
        // Password mode hides the code row and shows the password field and the forgot link.
        login.findViewById<View>(R.id.tvLoginPs).tap()
        assertEquals(View.GONE, login.findViewById<View>(R.id.lyCode).visibility)
        assertEquals(View.VISIBLE, login.findViewById<EditText>(R.id.etPassWord).visibility)
        assertEquals(View.VISIBLE, login.findViewById<View>(R.id.tvForgetPs).visibility)
        // This test registers nothing, so the stub server must already accept this number and
        // password.
        login.findViewById<EditText>(R.id.etLoginPhone).setText("13800000002")
        login.findViewById<EditText>(R.id.etPassWord).setText("123456")
        login.findViewById<CheckBox>(R.id.chLogin).isChecked = true
        login.findViewById<View>(R.id.btnLogin).tap()
        // Success starts MainActivity and finishes the login screen.
        TestBackend.idleUntil { login.isFinishing }
        assertEquals(MainActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
        login.findViewById<View>(R.id.tvForgetPs).tap()
        assertEquals(ForgetPassWordActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
    }

    @Test
    fun aCountdownStartedEarlierResumesWithItsRemainingTime() {
        // Simulates a countdown started 10 s earlier. The expected 49 or 50 s leaves one second of
        // slack for the time spent building the activity.
        VerificationCountDownTimer.FLAG_FIRST_IN = false
        VerificationCountDownTimer.curMillis = System.currentTimeMillis() - 10000
        val login = launch()
        TestBackend.idleUntil { !login.findViewById<TextView>(R.id.tvGainCode).isEnabled }
        assertTrue(login.findViewById<TextView>(R.id.tvGainCode).text.toString(), Regex("(49|50)s").matches(login.findViewById<TextView>(R.id.tvGainCode).text))
        // Restoring the flag checks that a fresh screen shows no countdown, and returns the static
        // state to what other tests expect.
        VerificationCountDownTimer.FLAG_FIRST_IN = true
        assertFalse(launch().findViewById<TextView>(R.id.tvGainCode).text.endsWith("s"))
    }
}
