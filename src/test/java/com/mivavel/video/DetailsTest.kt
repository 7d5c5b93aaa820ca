/*
 * Robolectric tests for the article and video detail screens and the more-videos list, run against
 * TestBackend, with TestBackend.router() called before each test. Detail screens are opened
 * through ARouterUtils routes and then built from the intent Robolectric recorded.
 * likeCollectAndComment is shared by the article and video tests. It taps through like, collect,
 * comment and quick reply, waiting through TestBackend.idleUntil after each step. Other tests
 * check which H5 page a table name loads, that a caller's bundle extras travel with the route's
 * own, and that a failed load-more asks for the same page again.
 */
package com.mivavel.video

import android.app.Activity
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.mivavel.neike.TestBackend
import com.mivavel.video.mvp.contract.MoreVideoContract
import com.mivavel.video.ui.activity.ArticleDetailsActivity
import com.mivavel.video.ui.activity.MoreVideoActivity
import com.mivavel.video.ui.activity.VideoDetailsActivity
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.talratra.axe.utils.ARouterUtils
import com.tencent.liteav.demo.superplayer.SuperPlayerView
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * The 400 by 1600 dp screen gives each RecyclerView room to lay out several rows, which the tests
 * reach by child index, such as getChildAt(1).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class DetailsTest {
    @Before
    fun setUp() = TestBackend.router()

    /**
     * Compares drawables by ConstantState: drawables loaded from the same resource share one, so
     * equal states mean the view shows that resource.
     */
    private fun Activity.icon(id: Int) = findViewById<ImageView>(id).drawable.constantState

    private fun Activity.drawable(id: Int) = getDrawable(id)!!.constantState

    /** Likes, collects, writes a comment and sends a quick reply, checking what each changes. */
    private fun likeCollectAndComment(a: FragmentActivity, comment: String) {
        val root = a.window.decorView
        val likes = a.findViewById<TextView>(R.id.tv_details_like_num)
        // The count must be loaded before parsing, since toInt on empty text would throw. A like
        // then raises it by one, for example from 12 to 13.
        TestBackend.idleUntil { likes.text.isNotEmpty() }
        val count = likes.text.toString().toInt()
        tap(a.findViewById(R.id.lyDetailsLike))
        TestBackend.idleUntil { likes.text == "${count + 1}" }
        // The icon must start uncollected, so the wait after the tap proves that the tap switched
        // it.
        assertEquals(a.drawable(R.drawable.img_no_collect), a.icon(R.id.imgCollect))
        tap(a.findViewById(R.id.imgCollect))
        TestBackend.idleUntil { a.icon(R.id.imgCollect) == a.drawable(R.drawable.img_collect) }
        tap(a.findViewById(R.id.tvWrite))
        // tap idled the main looper, so the dialog fragment added under the tag comment already
        // has its view; requireView would throw otherwise.
        val dialog = (a.supportFragmentManager.findFragmentByTag("comment") as DialogFragment).requireView()
        dialog.findViewById<EditText>(R.id.etComment).setText(comment)
        tap(dialog.findViewById(R.id.btnSend))
        root.awaitText(comment)
        // the bottom bar's quick-reply toggle (comment rows have a tvReply too)
        tap((a.findViewById<View>(R.id.tvWrite).parent as ViewGroup).findViewById(R.id.tvReply))
        val quick = a.findViewById<RecyclerView>(R.id.rvQuick)
        TestBackend.idleUntil { quick.childCount > 0 }
        tap(quick.getChildAt(1))
        TestBackend.idleUntil { "感谢分享" in a.findViewById<View>(R.id.rvComment).texts() }
    }

    @Test
    fun articleDetailsLikeCollectCommentAndQuickReply() {
        TestBackend.login()
        ARouterUtils.startActivity("/video/ui/article", 101, "", "portal_post")
        val a = started(ArticleDetailsActivity::class.java)
        likeCollectAndComment(a, "指南解读很实用")
        tap(a.findViewById(R.id.tvHot))
        TestBackend.idleUntil { "解读很清晰，对临床很有帮助。" in a.findViewById<RecyclerView>(R.id.rvComment).getChildAt(0).texts() }
    }

    @Test
    fun tableNamePicksTheArticleOrTheCaseDetail() {
        TestBackend.server
        // Each table name loads its own H5 page: portal_post with 101 must end in
        // /h5/portal_post/101, and cases with 201 in /h5/cases/201.
        for ((table, id) in listOf("portal_post" to 101, "cases" to 201)) {
            ARouterUtils.startActivity("/video/ui/article", id, "", table)
            val web = started(ArticleDetailsActivity::class.java).findViewById<WebView>(R.id.mWebView)
            TestBackend.idleUntil { shadowOf(web).lastLoadedUrl?.endsWith("/h5/$table/$id") == true }
        }
    }

    @Test
    fun videoDetailsPlaysTheAnswersUrlWithLikeCollectAndComments() {
        TestBackend.login()
        // The arguments are id 302, a title, the video_id "302" that the routing test reads back,
        // an empty string and video.
        ARouterUtils.startActivity("/video/ui/video", 302, "冠脉造影", "302", "", "video")
        val a = started(VideoDetailsActivity::class.java)
        val player = a.findViewById<SuperPlayerView>(R.id.mSuperPlayerView)
        TestBackend.idleUntil { player.playUrl != null }
        assertEquals(TestBackend.server.baseUrl.substringBefore("/api") + "/media/video-302.mp4", player.playUrl)
        assertEquals("冠脉造影基础操作演示", a.findViewById<TextView>(R.id.tvTitle).text)
        likeCollectAndComment(a, "穿刺要点讲得清楚")
    }

    /**
     * nextStartedActivity removes the intent it returns, so successive calls check the routes in
     * the order they were started.
     */
    private fun routed(cls: Class<*>) = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.also { assertEquals(cls.name, it.component!!.className) }

    @Test
    fun routesGivenABundleCarryItsExtrasBesideTheirOwn() {
        TestBackend.server
        val from = { Bundle().apply { putString("from", "message") } }
        ARouterUtils.startActivity("/video/ui/article", 101, "指南", "portal_post", from())
        // Each started intent must carry the bundle's from extra beside the route's own id and
        // table_name (or video_id) extras.
        routed(ArticleDetailsActivity::class.java).run { assertEquals(listOf("message", 101, "portal_post"), listOf(getStringExtra("from"), getIntExtra("id", 0), getStringExtra("table_name"))) }
        ARouterUtils.startActivity("/video/ui/article", 201, from())
        routed(ArticleDetailsActivity::class.java).run { assertEquals(listOf("message", 201), listOf(getStringExtra("from"), getIntExtra("id", 0))) }
        ARouterUtils.startActivity("/video/ui/video", 302, "冠脉造影", "302", "", "video", from())
        routed(VideoDetailsActivity::class.java).run { assertEquals(listOf("message", 302, "302"), listOf(getStringExtra("from"), getIntExtra("id", 0), getStringExtra("video_id"))) }
    }

    @Test
    fun aFailedLoadMoreOfMoreVideosEndsItsAnimationAndAsksForThatPageAgain() {
        TestBackend.server
        val a = Robolectric.buildActivity(MoreVideoActivity::class.java).setup().get()
        TestBackend.idleUntil { a.findViewById<RecyclerView>(R.id.mRecyclerView).adapter!!.itemCount == 6 }
        val real = a.mPresenter!!
        val asked = mutableListOf<Int>()
        // the first load-more fails as a request does without a network
        a.mPresenter = object : MoreVideoContract.Presenter by real {
            // Records each asked page. The first call shows the error instead of sending a
            // request, and later calls go to the real presenter.
            override fun getMoreVideo(page: Int) = if (asked.apply { add(page) }.size == 1) a.showError("网络异常") else real.getMoreVideo(page)
        }
        val refresh = a.findViewById<SmartRefreshLayout>(R.id.refresh)
        repeat(2) {
            refresh.autoLoadMore()
            // Each round advances the looper 100 ms per poll until one more page has been asked
            // for (1 after round 0, 2 after round 1) and the layout is back in RefreshState.None,
            // its animation ended.
            TestBackend.idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); asked.size > it && refresh.state == RefreshState.None }
        }
        // Both requests name page 2: the failed page is asked for again rather than skipped.
        assertEquals(listOf(2, 2), asked)
    }
}
