/*
 * Checks that RetrofitHelper's client sends the stored token to the test server. With an empty
 * token the user call fails with an ApiException as its cause, and after logging in as a mobile
 * the returned info carries that same mobile.
 */
package com.talratra.axe.http.helper

import com.mivavel.neike.TestBackend
import com.talratra.axe.enity.HttpResult
import com.talratra.axe.utils.Preference
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.http.POST

@RunWith(RobolectricTestRunner::class)
class RetrofitHelperTest {
    /**
     * Declares only the endpoint this test calls, posted to user/index under the helper's base
     * URL.
     */
    interface UserApi {
        @POST("user/index")
        fun getUser(): Observable<HttpResult<Map<String, Any?>>>
    }

    @Test
    fun sendsTheStoredTokenToTheServerItIsPointedAt() {
        TestBackend.server
        val api = RetrofitHelper.getInstance().create(UserApi::class.java)
        var token by Preference("token", "")
        token = ""
        val refused = runCatching { api.getUser().blockingFirst() }.exceptionOrNull()
        assertTrue(refused?.cause is ApiException)
        TestBackend.login("13912340001")
        assertEquals("13912340001", (api.getUser().blockingFirst().data["info"] as Map<*, *>)["mobile"])
    }
}
