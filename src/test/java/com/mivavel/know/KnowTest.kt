/*
 * Robolectric tests cover the know area: the know tab's followed groups and learned content, the
 * all-groups pager and its follow toggle, group details, company details, and the adapter that
 * picks a row layout. setUp routes and logs in before each test, so follows and learning history
 * belong to a logged-in user. Server state is arranged through the API, TestBackend.post or model
 * calls. Expected sizes are read back with count and compared with adapter item counts. Navigation
 * is checked with routed, which consumes the next intent the application started.
 */
package com.mivavel.know

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.mivavel.home.ui.activity.SpecialDetailsActivity
import com.mivavel.know.adpter.CompanyTypeAdapter
import com.mivavel.know.api.KnowApi
import com.mivavel.know.mvp.model.KnowModelImpl
import com.mivavel.know.ui.activity.CompanyDetailsActivity
import com.mivavel.know.ui.activity.KnowDetailsActivity
import com.mivavel.know.ui.activity.MoreCollegeActivity
import com.mivavel.know.ui.fragment.KnowChildFragment
import com.mivavel.mine.ui.activity.WebActivity
import com.mivavel.neike.TestBackend
import com.mivavel.neike.TestBackend.idleUntil
import com.mivavel.video.ui.activity.ArticleDetailsActivity
import com.mivavel.video.ui.activity.CompanyVisitActivity
import com.mivavel.video.ui.activity.VideoDetailsActivity
import com.talratra.axe.http.helper.RetrofitHelper
import com.talratra.axe.utils.lastTime
import com.youth.banner.Banner
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class KnowTest {
    /**
     * A getter, so each use creates a new KnowApi proxy from RetrofitHelper.getInstance().
     */
    private val api get() = RetrofitHelper.getInstance().create(KnowApi::class.java)

    @Before fun setUp() { TestBackend.router(); TestBackend.login() }

    /**
     * Takes the first "count" number in the reply, so {"count":12,...} gives 12. It fails with a
     * null error when the reply has no count.
     */
    private fun count(path: String, form: String) = Regex("\"count\":(\\d+)").find(TestBackend.post(path, form))!!.groupValues[1].toInt()

    /**
     * A view holder exists only once its row is laid out, so the wait comes before the lookup.
     */
    private fun RecyclerView.row(i: Int): View { idleUntil { findViewHolderForAdapterPosition(i) != null }; return findViewHolderForAdapterPosition(i)!!.itemView }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * The resource id the image's current drawable was created from. Follow state is compared
     * through this id.
     */
    private fun View.icon(id: Int) = shadowOf(findViewById<ImageView>(id).drawable).createdFromResId

    /**
     * Unlike the home tap, this one also idles the main looper, so work posted by the click runs
     * before the next assertion.
     */
    private fun tap(v: View) { lastTime = 0; v.performClick(); shadowOf(android.os.Looper.getMainLooper()).idle() }

    /**
     * Asserts which activity was started and returns its extra under key, or null when the intent
     * has no extras.
     */
    private fun routed(screen: Class<*>, key: String = "id") =
        shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.let { assertEquals(screen.name, it.component!!.className); it.extras?.get(key) }

    @Test
    fun knowTabShowsFollowedGroupsAndLearnedContent() {
        // Following group 11 and requesting video 301 before opening the tab is what fills the
        // followed and learned lists, with the learned list holding exactly one item.
        api.getGroupFocusOn(11).blockingFirst()
        TestBackend.post("video/detail", "id=301", true)
        val host = TestBackend.tab("know").requireView()
        val groups = host.findViewById<RecyclerView>(R.id.rvMyFocus)
        val learned = host.findViewById<RecyclerView>(R.id.rvList)
        idleUntil { learned.adapter!!.itemCount == 1 }
        assertEquals("高血压学组", groups.row(0).text(R.id.tvName))
        assertEquals("动态血压监测的操作与解读", learned.row(0).text(com.mivavel.common.R.id.tvTitle))
        tap(groups.row(0).findViewById(R.id.imgCollegeHead))
        assertEquals(11, routed(KnowDetailsActivity::class.java))
        tap(learned.row(0).findViewById(com.mivavel.common.R.id.lyRec))
        assertEquals(301, routed(VideoDetailsActivity::class.java))
        tap(host.findViewById(R.id.tvMoreZq))
        routed(MoreCollegeActivity::class.java)
    }

    @Test
    fun allGroupsOpenWithoutAFollowedGroupToggleFollowAndFollowTheDetailsEvent() {
        val host = TestBackend.tab("know").requireView()
        // With no followed group, rlMyFocus is gone while the link to all groups stays visible.
        idleUntil { host.findViewById<View>(R.id.rlMyFocus).visibility == View.GONE }
        assertEquals(true, host.findViewById<View>(R.id.tvMoreZq).isShown)
        tap(host.findViewById(R.id.tvMoreZq))
        routed(MoreCollegeActivity::class.java)
        // routed only checked the intent, so the all-groups screen is built separately here.
        val more = Robolectric.buildActivity(MoreCollegeActivity::class.java).setup().get()
        val pager = more.findViewById<ViewPager>(R.id.mViewPager)
        idleUntil { pager.adapter?.count == 3 }
        assertEquals("心血管专区", pager.adapter!!.getPageTitle(0))
        val rows = pager.getChildAt(0).findViewById<RecyclerView>(R.id.rvGroup)
        assertEquals("高血压学组", rows.row(0).text(R.id.tvGroupName))
        // Group 11 starts unfollowed for this user.
        assertEquals(R.drawable.img_unfocus, rows.row(0).icon(R.id.imgGroupFocus))
        tap(rows.row(0))
        val opened = shadowOf(more).nextStartedActivity
        assertEquals(11, opened.getIntExtra("id", 0))
        // The controller is kept so the details screen can be paused and stopped later.
        val details = Robolectric.buildActivity(KnowDetailsActivity::class.java, opened).setup()
        idleUntil { details.get().findViewById<TextView>(R.id.tvCollegeName).text.isNotEmpty() }
        tap(details.get().findViewById(R.id.imgFocus))
        idleUntil { details.get().window.decorView.icon(R.id.imgFocus) == R.drawable.img_focuson }
        // After the details screen is paused and stopped, the row in the still-open groups list
        // must switch to followed without the list being reloaded by the test.
        details.pause().stop()
        idleUntil { rows.row(0).icon(R.id.imgGroupFocus) == R.drawable.img_focuson }
        // Tapping the row's own icon turns the follow off again.
        tap(rows.row(0).findViewById(R.id.imgGroupFocus))
        idleUntil { rows.row(0).icon(R.id.imgGroupFocus) == R.drawable.img_unfocus }
    }

    @Test
    fun groupPagesSurviveANewViewAndARecreatedScreen() {
        val screen = Robolectric.buildActivity(MoreCollegeActivity::class.java).setup()
        fun pages() = screen.get().supportFragmentManager.fragments.filterIsInstance<KnowChildFragment>()
        // Item count per page, or 0 while a page has no view or adapter.
        fun rows() = pages().map { it.view?.findViewById<RecyclerView>(R.id.rvGroup)?.adapter?.itemCount ?: 0 }
        idleUntil { rows().size == 3 }
        val page = pages()[0]
        // Detaching and attaching with commitNow rebuilds the page's view. The fragment must still
        // be registered with EventBus afterwards.
        screen.get().supportFragmentManager.apply { beginTransaction().detach(page).commitNow(); beginTransaction().attach(page).commitNow() }
        assertEquals(true, EventBus.getDefault().isRegistered(page))
        screen.recreate()
        // After recreation all three pages must show rows again.
        idleUntil { rows().size == 3 && 0 !in rows() }
    }

    @Test
    fun groupDetailsShowTheGroupToggleFollowAndListItsTabs() {
        val intent = Intent(RuntimeEnvironment.getApplication(), KnowDetailsActivity::class.java).putExtra("id", 12)
        val page = Robolectric.buildActivity(KnowDetailsActivity::class.java, intent).setup().get()
        idleUntil { page.findViewById<TextView>(R.id.tvCollegeName).text.isNotEmpty() }
        assertEquals("冠心病学组", page.findViewById<TextView>(R.id.tvCollegeName).text.toString())
        assertEquals(true, page.findViewById<TextView>(R.id.tvColumnContent).text.startsWith("聚焦冠心病介入治疗"))
        // Pulls the published and follower numbers from text such as "已发布   25  |  关注  3", which
        // gives 25 and 3.
        val follows = Regex("已发布   (\\d+)  \\|  关注  (\\d+)").find(page.findViewById<TextView>(R.id.tvCollegeFocus).text)!!.groupValues
        // The published number must be the sum of the article, case and video counts for group 12.
        assertEquals(count("article/index", "group_id=12&company_id=0") + count("cases/index", "group_id=12&company_id=0") +
            count("video/index", "group_id=12&company_id=0"), follows[1].toInt())
        tap(page.findViewById(R.id.imgFocus))
        idleUntil { page.window.decorView.icon(R.id.imgFocus) == R.drawable.img_focuson }
        val again = Robolectric.buildActivity(KnowDetailsActivity::class.java, intent).setup().get()
        // A fresh details screen must show one more follower than before the tap.
        idleUntil { again.findViewById<TextView>(R.id.tvCollegeFocus).text.endsWith("关注  ${follows[2].toInt() + 1}") }
        val pager = page.findViewById<ViewPager>(R.id.mViewPager)
        // Tabs 0, 1 and 2 list videos, cases and articles, each matching its server count for
        // group 12.
        for ((tab, path) in listOf("video/index", "cases/index", "article/index").withIndex()) {
            pager.currentItem = tab
            val list = pager.getChildAt(tab).findViewById<RecyclerView>(R.id.mRecyclerView)
            idleUntil { list.adapter!!.itemCount == count(path, "group_id=12&company_id=0") }
        }
    }

    @Test
    fun companyDetailsShowTheCompanyAndOpenItsPages() {
        // completion resolves the route's destination without starting anything.
        val route = ARouter.getInstance().build("/company/ui/details").also { LogisticsCenter.completion(it) }
        assertEquals(CompanyDetailsActivity::class.java, route.destination)
        val page = Robolectric.buildActivity(CompanyDetailsActivity::class.java, Intent().putExtra("id", 1)).setup().get()
        // The bulletin row and the title are filled separately, so the wait covers both.
        idleUntil { page.findViewById<View>(R.id.ly_bulletin).visibility == View.VISIBLE && page.findViewById<TextView>(R.id.tvCpTitle).text.isNotEmpty() }
        assertEquals("华康医药", page.findViewById<TextView>(R.id.tvCpTitle).text.toString())
        // The alert line shows the first title from bulletin/one_info.
        assertEquals(Regex("\"title\":\"([^\"]*)\"").find(TestBackend.post("bulletin/one_info", "company_id=1"))!!.groupValues[1],
            page.findViewById<TextView>(R.id.tv_company_alerts).text.toString())
        assertEquals(3, page.findViewById<Banner<*, *>>(R.id.banner).realCount)
        assertEquals(R.drawable.img_cp_gz, page.window.decorView.icon(R.id.imgCpFocus))
        tap(page.findViewById(R.id.imgCpFocus))
        idleUntil { page.window.decorView.icon(R.id.imgCpFocus) == R.drawable.img_cp_ygz }
        // The intro image opens WebActivity with the company name as bannerTitle.
        tap(page.findViewById(R.id._img_introduce))
        assertEquals("华康医药", routed(WebActivity::class.java, "bannerTitle"))
        tap(page.findViewById(R.id.img_visit))
        assertEquals(1, routed(CompanyVisitActivity::class.java))
        val pager = page.findViewById<ViewPager>(R.id.mViewPager)
        val specials = pager.getChildAt(0).findViewById<RecyclerView>(R.id.mRecyclerView)
        // Tab 0 lists the company's specials, matching the count for company 1.
        idleUntil { specials.adapter!!.itemCount == count("special/index", "company_id=1") }
        tap(specials.row(0).findViewById(R.id.lySpecial))
        assertEquals("高血压防治专题", specials.row(0).text(R.id.tvZtTitle))
        assertEquals(1, routed(SpecialDetailsActivity::class.java, "special_id"))
        // Tabs 1 to 3 list articles, cases and videos for company 1 with group 0.
        for ((tab, path) in listOf("article/index", "cases/index", "video/index").withIndex()) {
            pager.currentItem = tab + 1
            val list = pager.getChildAt(tab + 1).findViewById<RecyclerView>(R.id.mRecyclerView)
            idleUntil { list.adapter!!.itemCount == count(path, "group_id=0&company_id=1") }
        }
    }

    @Test
    fun companyRowsFollowShowType() {
        val article = KnowModelImpl().getQueryArticle(0, 1, 1).blockingFirst().data.list[0]
        val case = KnowModelImpl().getQueryCase(0, 1, 1).blockingFirst().data.list[0]
        val video = KnowModelImpl().getQueryVideo(0, 1, 1).blockingFirst().data.list[0]
        val list = RecyclerView(RuntimeEnvironment.getApplication()).apply { layoutManager = LinearLayoutManager(context) }
        // Five items: video, case, article, then a video with show_type 7 and a case with
        // show_type 3.
        list.adapter = CompanyTypeAdapter(listOf(video, case, article, video.copy(show_type = 7), case.copy(show_type = 3)))
        // The list has no window, so it is measured and laid out by hand. A height of 8000 lets
        // all five rows be created.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 8000)
        // Each row's layout is identified by the first of the three container ids it holds.
        val kinds = (0 until 5).map { i -> listOf(R.id.rl_cp_video, R.id.ly_cp_cases, R.id.ly_cp_article).first { list.row(i).findViewById<View>(it) != null } }
        // The layout follows show_type rather than the item's kind: the show_type 7 video gets the
        // article layout and the show_type 3 case gets the video layout.
        assertEquals(listOf(R.id.rl_cp_video, R.id.ly_cp_cases, R.id.ly_cp_article, R.id.ly_cp_article, R.id.rl_cp_video), kinds)
        assertEquals(case.title, list.row(1).text(R.id.tv_cp_title))
        tap(list.row(1).findViewById(R.id.ly_cp_cases))
        // Tapping a case row opens ArticleDetailsActivity with the case's title.
        assertEquals(case.title, routed(ArticleDetailsActivity::class.java, "title"))
    }
}
