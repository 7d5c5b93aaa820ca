package com.mivavel.mine

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mivavel.common.adapter.ArticleAdapter
import com.mivavel.mine.ui.activity.MyCollectActivity
import com.mivavel.mine.ui.fragment.CollectFragment
import com.mivavel.neike.TestBackend
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MyCollectTest : ScreenTest() {
    /** The article tab's list once its first page has arrived (the loading view gone). */
    private fun articles(entrance: String): RecyclerView {
        val screen = Robolectric.buildActivity(MyCollectActivity::class.java, Intent(app, MyCollectActivity::class.java).putExtra("entrance", entrance)).setup().get()
        val tab = screen.supportFragmentManager.fragments.first { it is CollectFragment && it.isResumed }.requireView()
        val loading = tab.findViewById<ViewGroup>(R.id.mStatusView).getChildAt(1)
        TestBackend.idleUntil { loading.visibility == View.GONE }
        return tab.findViewById(R.id.mRecyclerView)!!
    }

    private fun RecyclerView.ids() = (adapter as ArticleAdapter).data.map { it.id }

    @Test
    fun likedArticlesListAndOpenTheirDetails() {
        TestBackend.login()
        post("like/like", "id=102&table_name=portal_post")
        val list = articles("app_prise")
        assertEquals(listOf(102), list.ids())
        list.row(0).findViewById<View>(R.id.conLy).tap()
        routed("/video/ui/article")?.let { assertEquals(102, it.getIntExtra("id", 0)) }
    }

    @Test
    fun theEntranceChoosesCollectionsRecordsOrLikes() {
        TestBackend.login()
        post("like/like", "id=101&table_name=portal_post")
        post("favorite/collect", "id=103&table_name=portal_post")
        assertEquals(listOf(listOf(103), listOf(), listOf(101)), listOf("app_collect", "app_record", "app_prise").map { articles(it).ids() })
    }
}
