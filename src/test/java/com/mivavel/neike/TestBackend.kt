package com.mivavel.neike

import android.os.Looper
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.talratra.axe.utils.Preference
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import java.net.HttpURLConnection
import java.net.URL

/** The backend replacement, started once per test run, with the app pointed at it (base_url). */
object TestBackend {
    val server: StubServer by lazy { StubServer.start().also { System.setProperty("base_url", it.baseUrl) } }

    /** Signs a new user in by SMS code and stores the token as the login screen does. */
    fun login(mobile: String = "139" + (10000000..99999999).random()): String {
        post("sms/send_register", "mobile=$mobile")
        val answer = post("login/sms_register", "mobile=$mobile&sms_code=${server.smsCode(mobile)}")
        var token by Preference("token", "")
        token = Regex("\"token\":\"(\\w+)\"").find(answer)!!.groupValues[1]
        return token
    }

    /** A form POST straight to the server, as the signed-in user when withToken. */
    fun post(path: String, form: String, withToken: Boolean = false): String {
        val connection = URL(server.baseUrl + path).openConnection() as HttpURLConnection
        val token by Preference("token", "")
        if (withToken) connection.setRequestProperty("token", token)
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        connection.outputStream.use { it.write(form.toByteArray()) }
        return connection.inputStream.use { it.readBytes().decodeToString() }
    }

    /** Runs the main looper until condition holds (answers arrive from the IO thread), at most 10 s. */
    fun idleUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("condition not met within 10 s")
    }

    /** ARouter is static and BaseApplication's init is skipped once it has run: binds it afresh to this test's application. */
    fun router() {
        ARouter.getInstance().destroy()
        ARouter.openDebug()
        ARouter.init(RuntimeEnvironment.getApplication())
    }

    /** The tab fragment as the app shows it: MainActivity (home first), the tab selected in the bottom bar. */
    fun tab(tag: String): Fragment {
        server
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        mapOf("video" to R.id.menu_customer, "know" to R.id.menu_firm, "mine" to R.id.menu_mine)[tag]
            ?.let { main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = it }
        main.supportFragmentManager.executePendingTransactions()
        return main.supportFragmentManager.findFragmentByTag(tag)!!
    }
}
