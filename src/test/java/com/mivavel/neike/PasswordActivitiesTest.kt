/*
 * Robolectric tests of the two password screens against the stub server: resetting a forgotten
 * password with an SMS code, and setting nickname and password after sign-up. Server state is
 * prepared with TestBackend.login and direct POSTs. The reset is verified with a direct password
 * login rather than through the UI.
 */
package com.mivavel.neike

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.mivavel.neike.ui.ForgetPassWordActivity
import com.mivavel.neike.ui.SetPassWordActivity
import com.talratra.axe.utils.lastTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PasswordActivitiesTest {
    @Before
    fun setUp() = TestBackend.router()

    private fun View.tap() {
        lastTime = 0
        performClick()
    }

    @Test
    fun aForgottenPasswordIsResetWithAnSmsCode() {
        TestBackend.server
        val phone = "13600002222"
        TestBackend.login(phone)
        // Gives the account an old password first, so the reset has to replace an existing one.
        TestBackend.post("login/set_password", "user_nickname=a&password=oldpass1", withToken = true)
        val screen = Robolectric.buildActivity(ForgetPassWordActivity::class.java).setup().get()
        screen.findViewById<EditText>(R.id.etPhone).setText(phone)
        screen.findViewById<TextView>(R.id.tvGainCode).tap()
        // login already left a code for this number, so the success toast is also awaited. That
        // makes sure the code read next comes from this screen's request.
        TestBackend.idleUntil { TestBackend.server.smsCode(phone) != null && ShadowToast.getTextOfLatestToast() == "短信验证码已发送至您的手机,请查收" }
        screen.findViewById<EditText>(R.id.etCode).setText(TestBackend.server.smsCode(phone))
        screen.findViewById<EditText>(R.id.etNewPass).setText("newpass1")
        screen.findViewById<Button>(R.id.btnSure).tap()
        TestBackend.idleUntil { screen.isFinishing }
        // The stub answers a successful login with code 1 in its JSON.
        assertTrue(TestBackend.post("login/index", "mobile=$phone&password=newpass1").contains("\"code\":1"))
    }

    @Test
    fun settingNicknameAndPasswordOpensMain() {
        // Setting a password needs the token that login stores.
        TestBackend.login()
        val screen = Robolectric.buildActivity(SetPassWordActivity::class.java).setup().get()
        screen.findViewById<EditText>(R.id.etNickName).setText("王医生")
        screen.findViewById<EditText>(R.id.etSetPass).setText("secret1")
        screen.findViewById<Button>(R.id.btnSure).tap()
        TestBackend.idleUntil { screen.isFinishing }
        // Success starts MainActivity through the application.
        assertEquals(MainActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)
    }
}
