/*
 * Robolectric tests of the home tab against TestBackend: each expected list comes from answer for
 * the same endpoint and query, and every tap is checked by the activity it starts. The tests cover
 * the feed sections and their navigation, paging after a refresh and a resume, the rec switch, and
 * the mail icon.
 */
package com.mivavel.home

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mivavel.home.mvp.contract.HomeContract
import com.mivavel.home.ui.activity.LiveDetailsActivity
import com.mivavel.home.ui.activity.SpecialDetailsActivity
import com.mivavel.know.ui.activity.CompanyDetailsActivity
import com.mivavel.mine.ui.activity.MessageActivity
import com.mivavel.mine.ui.activity.WebActivity
import com.mivavel.neike.MainActivity
import com.mivavel.neike.TestBackend
import com.mivavel.video.ui.activity.ArticleDetailsActivity
import com.mivavel.video.ui.activity.VideoDetailsActivity
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.talratra.axe.utils.Preference
import com.youth.banner.Banner
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {
    @Before
    fun setUp() = TestBackend.router()

    private fun home() = TestBackend.tab("home").requireView()

    private fun View.rv(id: Int) = findViewById<RecyclerView>(id)

    @Test
    fun feedShowsSectionsBannerAndPagedCategoryArticles() {
        val v = home()
        // The article list shows category 1, page 1, at most 20 rows.
        assertEquals(answer("article/index", "cat_id=1&page=1&limit=20", "post_title"), v.rv(R.id.rvList).texts(R.id.tvTitle))
        val cats = answer("index/index", "", "name").let { n -> listOf(R.id.rgIndexHot, R.id.rgIndexAlerts, R.id.rgIndexMed, R.id.rgIndexEvo).map { n.indexOf(v.findViewById<TextView>(it).text.toString()) } }
        // The four category buttons show consecutive names from index/index; if the hot button's
        // name is at index 2, the others must be at 3, 4 and 5.
        assertEquals(listOf(0, 1, 2, 3).map { it + cats[0] }, cats)
        assertEquals(View.VISIBLE, v.findViewById<View>(R.id.rlSpecial).visibility)
        assertEquals(answer("special/index", "page=1&limit=20", "title").take(4), v.rv(R.id.rvSpecial).texts(R.id.tvZtTitle))
        // The banner's slides are the children of the RecyclerView inside its ViewPager2; the wait
        // lets them bind before the tap.
        val slides = v.findViewById<Banner<*, *>>(R.id.banner).viewPager2.getChildAt(0) as RecyclerView
        TestBackend.idleUntil { slides.childCount > 0 }
        slides.getChildAt(0).tap()
        appStarted()!!.run { assertEquals(WebActivity::class.java.name, component!!.className); assertEquals("app_banner", getStringExtra("entrance")) }

        // Choosing the third category reloads the list with cat_id 3.
        v.findViewById<View>(R.id.rgIndexMed).tap()
        val med = answer("article/index", "cat_id=3&page=1&limit=20", "post_title")
        TestBackend.idleUntil { v.rv(R.id.rvList).texts(R.id.tvTitle) == med }

        v.rv(R.id.rvSpecial).getChildAt(0).findViewById<View>(R.id.lySpecial).tap()
        appStarted()!!.run {
            assertEquals(SpecialDetailsActivity::class.java.name, component!!.className)
            assertEquals(1, getIntExtra("special_id", 0))
        }
        // The value of texts is unused here; only the live row's tap is checked.
        v.rv(R.id.rvLive).apply { texts(R.id.tv_live_time) }.getChildAt(0).findViewById<View>(R.id.rlLive).tap()
        assertEquals(LiveDetailsActivity::class.java.name, appStarted()!!.component!!.className)
        // Each list's first row must open its detail screen; the wait covers lists that fill
        // later.
        for ((rv, row, screen) in listOf(Triple(R.id.rvList, R.id.conLy, ArticleDetailsActivity::class.java),
                Triple(R.id.rvNewKc, R.id.lyNewKc, VideoDetailsActivity::class.java), Triple(R.id.rvRecFirm, R.id.cardZone, CompanyDetailsActivity::class.java))) {
            TestBackend.idleUntil { v.rv(rv).childCount > 0 }
            v.rv(rv).getChildAt(0).findViewById<View>(row).tap()
            assertEquals(screen.name, appStarted()!!.component!!.className)
        }
    }

    @Test
    fun comingBackToTheFeedRestartsPagingFromPageOne() {
        // Read only for its side effect; the value is unused.
        TestBackend.server
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        val home = main.get().supportFragmentManager.findFragmentByTag("home") as HomeFragment
        home.requireView().rv(R.id.rvList).texts(R.id.tvTitle)
        val asked = mutableListOf<Int>()
        // The swap comes after the first load, so that load is not counted in asked.
        val real = home.mPresenter!!
        // The seed holds one page per category, so every page is answered with rows.
        home.mPresenter = object : HomeContract.Presenter by real {
            // Records the requested page, then always asks for page 1 so every request returns
            // rows.
            override fun getCatArticle(catId: Int, page: Int) { asked += page; real.getCatArticle(catId, 1) }
        }
        val refresh = home.requireView().findViewById<SmartRefreshLayout>(R.id.refresh)
        // Steps the main looper 100 ms at a time until n pages were asked and the refresh layout
        // is idle again.
        fun until(n: Int) = TestBackend.idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); asked.size == n && refresh.state == RefreshState.None }
        refresh.autoRefresh(); until(1)
        refresh.autoLoadMore(); until(2)
        refresh.autoLoadMore(); until(3)
        // After pause and resume the next request is page 1, and loading more goes on from page 2.
        main.pause().resume(); until(4)
        refresh.autoLoadMore(); until(5)
        assertEquals(listOf(1, 2, 3, 1, 2), asked)
    }

    @Test
    fun recSwitchOffHidesTheSectionsButKeepsTheArticles() {
        // Stores Int 1 under the key rec in the shared preferences before the tab is built.
        var rec by Preference("rec", 0)
        rec = 1
        val v = home()
        // The article list still fills while the six section blocks are gone.
        v.rv(R.id.rvList).texts(R.id.tvTitle)
        listOf(R.id.rlSpecial, R.id.rlAlerts, R.id.rlLive, R.id.rlNewKc, R.id.rlRecKc, R.id.rlRecFirm)
            .forEach { assertEquals(View.GONE, v.findViewById<View>(it).visibility) }
    }

    @Test
    fun mailIconOpensMessagesWhenSignedInAndSwitchedOn() {
        // Signed in with the toast switch unset, the mail icon opens messages.
        TestBackend.login()
        val v = home()
        v.findViewById<View>(R.id.imgMail).tap()
        assertEquals(MessageActivity::class.java.name, appStarted()!!.component!!.className)

        var toast by Preference("toast", 0)
        // With toast stored as 1, the same tap shows a toast pointing to the settings.
        toast = 1
        v.findViewById<View>(R.id.imgMail).tap()
        assertEquals("请前往设置打开消息", ShadowToast.getTextOfLatestToast())
    }
}
