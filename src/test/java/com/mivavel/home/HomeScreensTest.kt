/*
 * Robolectric tests drive the home screens (specials, live, live details, columns and company
 * bulletins) against TestBackend's server, and compare what each list shows with the server's own
 * reply, read back through answer. Every test first calls TestBackend.router in setUp. Screens are
 * built either by open or from the intent that an earlier screen started. Navigation is checked by
 * reading the next started intent and then building the target activity from that same intent, so
 * its extras reach it unchanged. Lists are read through texts, which waits until rows exist before
 * reading them.
 */
package com.mivavel.home

import android.content.Intent
import android.view.View
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.androidkun.xtablayout.XTabLayout
import com.mivavel.common.adapter.MainPagerAdapter
import com.mivavel.home.mvp.model.HomeModelImpl
import com.mivavel.home.ui.activity.AlertsActivity
import com.mivavel.home.ui.activity.ColumnActivity
import com.mivavel.home.ui.activity.LiveActivity
import com.mivavel.home.ui.activity.LiveDetailsActivity
import com.mivavel.home.ui.activity.MoreSpecialActivity
import com.mivavel.home.ui.activity.SpecialDetailsActivity
import com.mivavel.home.ui.fragment.MyColumnFragment
import com.mivavel.neike.TestBackend
import com.tencent.liteav.demo.superplayer.SuperPlayerView
import com.talratra.axe.utils.ARouterUtils
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeScreensTest {
    @Before
    fun setUp() = TestBackend.router()

    /**
     * Reads TestBackend.server before the activity exists, and returns the activity rather than
     * the server. Each extra pair becomes an Int intent extra. setup() takes the activity through
     * create, start, resume and visible before get hands it back.
     */
    private inline fun <reified T : android.app.Activity> open(vararg extras: Pair<String, Int>) = TestBackend.server.let {
        val intent = Intent(RuntimeEnvironment.getApplication(), T::class.java).apply { extras.forEach { putExtra(it.first, it.second) } }
        Robolectric.buildActivity(T::class.java, intent).setup().get()
    }

    @Test
    fun moreSpecialsOpenDetailsWithIntroArticlesAndCases() {
        val more = open<MoreSpecialActivity>()
        val rows = more.findViewById<RecyclerView>(R.id.rvAlerts)
        // answer keeps only distinct titles, so this equality also needs the rows on screen to be
        // distinct and in the same order as the reply for page 1, limit 20.
        assertEquals(answer("special/index", "page=1&limit=20", "title"), rows.texts(R.id.tvZtTitle))
        rows.getChildAt(0).findViewById<View>(R.id.lySpecial).tap()
        // The shadow's nextStartedActivity consumes the intent. It is kept here because the
        // details screen is built from it below.
        val intent = shadowOf(more).nextStartedActivity
        assertEquals(1, intent.getIntExtra("special_id", 0))

        // Building from the started intent carries both special_id and special_web_url, which the
        // WebView check below compares against.
        val details = Robolectric.buildActivity(SpecialDetailsActivity::class.java, intent).setup().get()
        assertEquals(3, details.findViewById<XTabLayout>(R.id.mTabLayout).tabCount)
        TestBackend.idleUntil { details.findViewById<WebView>(R.id.mWebView) != null }
        assertEquals(intent.getStringExtra("special_web_url"), shadowOf(details.findViewById<WebView>(R.id.mWebView)).lastLoadedUrl)
        val pager = details.findViewById<ViewPager>(R.id.mViewPager)
        // Page 1 lists obj_type 1 items, whose server field is post_title, shown in tv_sp_title.
        // Page 2 lists obj_type 3 items, whose field is title, shown in tvCaseContent.
        for ((page, type, id) in listOf(Triple(1, "1", R.id.tv_sp_title), Triple(2, "3", R.id.tvCaseContent))) {
            pager.currentItem = page
            val expected = answer("special/objList", "obj_type=$type&id=1&page=1&limit=20", if (type == "1") "post_title" else "title")
            val texts = (pager.adapter as MainPagerAdapter).getItem(page).requireView().findViewById<RecyclerView>(R.id.mRecyclerView).texts(id)
            // Only laid-out rows are read, so this checks that every visible row came from the
            // server's reply, not that every reply row is visible.
            assertEquals(texts.size, texts.filter { it in expected }.size)
        }

        // Routing by path, with 2 as the id, must land on SpecialDetailsActivity with special_id
        // 2. The intent is read from the application because no activity started it.
        ARouterUtils.spstartActivity("/home/ui/special", 2, "img", "web")
        assertEquals(2, appStarted()!!.apply { assertEquals(SpecialDetailsActivity::class.java.name, component!!.className) }.getIntExtra("special_id", 0))
    }

    @Test
    fun liveGroupsListPremieresAndPlaysThenOpenDetails() {
        val live = open<LiveActivity>()
        // Tabs are filled after the groups load, so the pager has no fragment to read until the
        // tab count is positive.
        TestBackend.idleUntil { live.findViewById<XTabLayout>(R.id.mTabLayout).tabCount > 0 }
        val group = (live.findViewById<ViewPager>(R.id.mViewPager).adapter as MainPagerAdapter).getItem(0).requireView()
        assertEquals(listOf("高血压联合用药策略直播"), group.findViewById<RecyclerView>(R.id.mRvYg).texts(R.id.tv_yg_title))
        val zb = group.findViewById<RecyclerView>(R.id.mRvZb)
        // Replay titles may carry a "logo " prefix, which is stripped before comparing.
        assertEquals(listOf("心衰新药临床应用回放"), zb.texts(R.id.tv_live_title).map { it.removePrefix("logo ") })
        zb.getChildAt(0).findViewById<View>(R.id.ly_live_zb).tap()
        // Tapping the first replay row starts an activity with id 4.
        assertEquals(4, shadowOf(live).nextStartedActivity.getIntExtra("id", 0))
    }

    @Test
    fun liveDetailsPlayerFollowsTheStatus() {
        // Gives the player's playUrl only while the player is visible, and null when it is hidden.
        // The title being non-empty is the sign that the details have loaded.
        fun played(id: Int) = open<LiveDetailsActivity>("id" to id).run {
            TestBackend.idleUntil { findViewById<android.widget.TextView>(R.id.tv_comp_title).text.isNotEmpty() }
            findViewById<SuperPlayerView>(R.id.mSuperPlayerView).takeIf { it.visibility == View.VISIBLE }?.playUrl
        }
        // For id 1 the player is hidden or has no URL. For id 3 it plays flv_url. For ids 4 and 5
        // it plays the first format_video_url from the reply.
        assertEquals(null, played(1))
        assertEquals(answer("live/detail", "id=3", "flv_url"), listOf(played(3)))
        assertEquals(answer("live/detail", "id=4", "format_video_url").take(1), listOf(played(4)))
        assertEquals(answer("live/detail", "id=5", "format_video_url").take(1), listOf(played(5)))
    }

    @Test
    fun liveDetailsWithAnEmptyVideoListLeaveThePlayerIdle() {
        val page = open<LiveDetailsActivity>("id" to 1)
        TestBackend.idleUntil { page.findViewById<android.widget.TextView>(R.id.tv_comp_title).text.isNotEmpty() }
        // Loads id 5's details straight through the model, blocking, and blanks its video list.
        // showContent is then called directly, so no request is involved.
        val data = HomeModelImpl().getLiveDetails(5).blockingFirst()!!.data.copy(video_list = emptyList())
        // With statuses 2 and 7 and no videos, the title is still filled but playUrl stays null.
        for (status in listOf(2, 7)) {
            page.showContent(data.copy(status = status))
            assertEquals(data.title, page.findViewById<android.widget.TextView>(R.id.tv_comp_title).text.toString())
            assertEquals(null, page.findViewById<SuperPlayerView>(R.id.mSuperPlayerView).playUrl)
        }
    }

    @Test
    fun columnPagesKeepTheirRowsWhenTheScreenIsRecreated() {
        // The user is logged in before the column screen is built.
        TestBackend.login()
        val screen = Robolectric.buildActivity(ColumnActivity::class.java).setup()
        // Re-read on each call, because after recreate() screen.get() returns the new activity
        // with its own fragment manager.
        fun pages() = screen.get().supportFragmentManager.fragments.filterIsInstance<MyColumnFragment>()
        TestBackend.idleUntil { pages().isNotEmpty() }
        screen.recreate()
        // Restored fragments appear before their views do, so the wait covers both conditions
        // before any view is read.
        TestBackend.idleUntil { pages().isNotEmpty() && pages().all { it.view != null } }
        pages().forEach { assertEquals(true, it.requireView().findViewById<RecyclerView>(R.id.rvColumn).adapter!!.itemCount > 0) }
    }

    @Test
    fun bulletinsOfACompanyAreListed() {
        // company_id 1 must list exactly the distinct titles of bulletin/index for that company,
        // page 1 of 20.
        val alerts = open<AlertsActivity>("company_id" to 1)
        assertEquals(answer("bulletin/index", "company_id=1&page=1&limit=20", "title"),
            alerts.findViewById<RecyclerView>(R.id.rvAlerts).texts(R.id.tv_more_alerts_title))
    }
}
