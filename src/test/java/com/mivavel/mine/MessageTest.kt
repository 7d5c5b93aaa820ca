package com.mivavel.mine

import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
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

    @Test
    fun plainMessagesOpenTheirWebDetailAndLinkedOnesTheirContent() {
        TestBackend.login()
        ARouterUtils.startActivity("/mine/ui/message")
        val screen = Robolectric.buildActivity(MessageActivity::class.java, started(MessageActivity::class.java)).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.mRecyclerView)
        TestBackend.idleUntil { list.adapter!!.itemCount == 5 }
        list.row(0).tap()
        val plain = started(WebActivity::class.java)
        assertEquals(listOf("app_message", "欢迎使用"), listOf(plain.getStringExtra("entrance"), plain.getStringExtra("messageTitle")))
        list.row(1).tap()
        assertEquals(101, started(ArticleDetailsActivity::class.java).getIntExtra("id", 0))

        val web = Robolectric.buildActivity(WebActivity::class.java, plain).setup().get()
        val page = shadowOf(web.findViewById<WebView>(R.id.container))
        TestBackend.idleUntil { page.lastLoadedUrl != null }
        assertTrue(page.lastLoadedUrl.endsWith("/h5/message/1"))
        assertEquals("欢迎使用", web.findViewById<TextView>(R.id.tvTitle).text)
    }
}
