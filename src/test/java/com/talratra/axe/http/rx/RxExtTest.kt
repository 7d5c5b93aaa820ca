/*
 * Runs the ss extension on Observable with an IView that logs each callback as a tagged string,
 * and checks how four sources are routed. Code 1 hands the data to the callback, and code 0 sends
 * its msg to showDefaultMsg. An ApiException's message also goes to showDefaultMsg, and an
 * IOException's goes to showError.
 */
package com.talratra.axe.http.rx

import android.os.Looper
import com.talratra.axe.enity.HttpResult
import com.talratra.axe.http.helper.ApiException
import com.talratra.axe.mvp.IView
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
class RxExtTest {
    private val calls = mutableListOf<String>()
    private val view = object : IView {
        override fun showDefaultMsg(msg: String) { calls += "msg:$msg" }
        override fun showError(errorMsg: String) { calls += "error:$errorMsg" }
    }

    private fun run(source: Observable<HttpResult<String>>) {
        val before = calls.size
        source.ss(null, view, false) { calls += "data:${it.data}" }
        // Idles the main looper until one new call is logged, giving up after 5 seconds of real
        // time.
        val deadline = System.currentTimeMillis() + 5000
        while (calls.size == before && System.currentTimeMillis() < deadline) shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun successHandsTheDataOnAndOtherCodesOrFailuresReachTheView() {
        run(Observable.just(HttpResult("ok").apply { code = 1 }))
        run(Observable.just(HttpResult("").apply { code = 0; msg = "验证码错误" }))
        run(Observable.error(ApiException("请先登录")))
        run(Observable.error(IOException("unreachable")))
        assertEquals(listOf("data:ok", "msg:验证码错误", "msg:请先登录", "error:unreachable"), calls)
    }
}
