/*
 * Robolectric tests cover the message list opened by its route. Tapping a plain message starts
 * WebActivity with the message's entrance and title. Tapping a message linked to content starts
 * that content's screen. The WebActivity built from the plain message's intent must load that
 * message's page.
 */
package com.mivavel.mine

import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mivavel.mine.adpter.MessageAdapter
import com.mivavel.mine.ui.activity.MessageActivity
import com.mivavel.mine.ui.activity.WebActivity
import com.mivavel.neike.TestBackend
import com.mivavel.video.ui.activity.ArticleDetailsActivity
import com.talratra.axe.utils.ARouterUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MessageTest {
    @Before
    fun setUp() = TestBackend.router()

    /** The messages screen, opened by its route for a new user, with the five seeded messages listed. */
    private fun messages(): RecyclerView {
        TestBackend.login()
        ARouterUtils.startActivity("/mine/ui/message")
        val screen = Robolectric.buildActivity(MessageActivity::class.java, started(MessageActivity::class.java)).setup().get()
        // The list fills after loading, so the wait is for all five seeded rows.
        return screen.findViewById<RecyclerView>(R.id.mRecyclerView).also { list -> TestBackend.idleUntil { list.adapter!!.itemCount == 5 } }
    }

    @Test
    fun plainMessagesOpenTheirWebDetailAndLinkedOnesTheirContent() {
        val list = messages()
        // Row 0 is a plain message and row 1 is linked to article 101.
        list.row(0).tap()
        val plain = started(WebActivity::class.java)
        assertEquals(listOf("app_message", "欢迎使用"), listOf(plain.getStringExtra("entrance"), plain.getStringExtra("messageTitle")))
        list.row(1).tap()
        assertEquals(101, started(ArticleDetailsActivity::class.java).getIntExtra("id", 0))

        // Built from the plain message's intent, the page loads a URL ending in /h5/message/1 and
        // shows the message title.
        val web = Robolectric.buildActivity(WebActivity::class.java, plain).setup().get()
        val page = shadowOf(web.findViewById<WebView>(R.id.container))
        TestBackend.idleUntil { page.lastLoadedUrl != null }
        assertTrue(page.lastLoadedUrl.endsWith("/h5/message/1"))
        assertEquals("欢迎使用", web.findViewById<TextView>(R.id.tvTitle).text)
    }

    @Test
    fun aLinkedMessageWithoutItsObjectShowsAndOpensItself() {
        val list = messages()
        val adapter = list.adapter as MessageAdapter
        // A copy of the linked message with object_info removed is added as a sixth row, at index
        // 5. With nothing to link to, its tap opens WebActivity with its own title.
        adapter.addData(listOf(adapter.data[1].copy(object_info = null)))
        list.row(5).tap()
        assertEquals("推荐阅读：高血压指南解读", started(WebActivity::class.java).getStringExtra("messageTitle"))
    }
}
