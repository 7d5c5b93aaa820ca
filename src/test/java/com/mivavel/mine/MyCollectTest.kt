/*
 * Robolectric tests of MyCollectActivity, whose entrance extra decides which list it shows in a
 * ViewPager of CollectFragment tabs. Each test signs in, seeds likes or collections with direct
 * POSTs, then opens the screen. It reads a tab's adapter ids once the first page has loaded.
 */
package com.mivavel.mine

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.mivavel.common.adapter.ArticleAdapter
import com.mivavel.mine.ui.activity.MyCollectActivity
import com.mivavel.mine.ui.fragment.CollectFragment
import com.mivavel.neike.TestBackend
import com.mivavel.video.ui.activity.ArticleDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MyCollectTest {
    @Before
    fun setUp() = TestBackend.router()

    private fun screen(entrance: String) =
        Robolectric.buildActivity(MyCollectActivity::class.java, Intent(app, MyCollectActivity::class.java).putExtra("entrance", entrance)).setup().get()

    /** A tab's list (0 articles, 1 cases, 2 videos) once its first page has arrived (the loading view gone). */
    private fun MyCollectActivity.list(tab: Int = 0): RecyclerView {
        findViewById<ViewPager>(R.id.mViewPager).currentItem = tab
        // The ViewPager can keep neighbouring fragments alive, so the shown tab is found as the
        // resumed CollectFragment.
        val view = supportFragmentManager.fragments.first { it is CollectFragment && it.isResumed }.requireView()
        // Relies on the status view's child order: index 1 must be the loading view.
        val loading = view.findViewById<ViewGroup>(R.id.mStatusView).getChildAt(1)
        TestBackend.idleUntil { loading.visibility == View.GONE }
        return view.findViewById(R.id.mRecyclerView)!!
    }

    private fun RecyclerView.ids() = (adapter as ArticleAdapter).data.map { it.id }

    @Test
    fun likedArticlesAndVideosListByTableAndOpenTheirDetails() {
        TestBackend.login()
        TestBackend.post("like/like", "id=102&table_name=portal_post", withToken = true)
        // table_name separates posts from videos, so the article tab should list only 102 and the
        // video tab only 301.
        TestBackend.post("like/like", "id=301&table_name=video_manage", withToken = true)
        val screen = screen("app_prise")
        val list = screen.list()
        assertEquals(listOf(102), list.ids())
        // The row click sits on the conLy container, and the detail screen receives the article id
        // as an int extra.
        list.row(0).findViewById<View>(R.id.conLy).tap()
        assertEquals(102, started(ArticleDetailsActivity::class.java).getIntExtra("id", 0))
        assertEquals(listOf(301), screen.list(2).ids())
    }

    @Test
    fun theEntranceChoosesCollectionsRecordsOrLikes() {
        TestBackend.login()
        TestBackend.post("like/like", "id=101&table_name=portal_post", withToken = true)
        TestBackend.post("favorite/collect", "id=103&table_name=portal_post", withToken = true)
        // The seeds are one like and one collect with no records, so the three entrances give
        // [103], [] and [101] in that order.
        assertEquals(listOf(listOf(103), listOf(), listOf(101)), listOf("app_collect", "app_record", "app_prise").map { screen(it).list().ids() })
    }
}
