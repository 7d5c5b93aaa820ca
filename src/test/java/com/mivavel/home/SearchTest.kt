/*
 * Robolectric tests cover search: the search screen's hot tags and history, the RecordsDao that
 * holds that history, and the result pager. Hot tags and results are compared with the server's
 * replies through answer. History is checked both in the tag layout and directly in RecordsDao, so
 * the screen and the database must agree after typing, filtering and clearing.
 */
package com.mivavel.home

import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.mivavel.common.adapter.MainPagerAdapter
import com.mivavel.home.db.RecordsDao
import com.mivavel.home.ui.activity.SearchActivity
import com.mivavel.home.ui.activity.SearchListActivity
import com.mivavel.neike.TestBackend
import com.zhy.view.flowlayout.TagFlowLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SearchTest {
    @Before
    fun setUp() = TestBackend.router()

    /**
     * Every child is cast to TextView, so a child of any other type fails the test.
     */
    private fun TagFlowLayout.tags() = (0 until childCount).map { (getChildAt(it) as TextView).text.toString() }

    @Test
    fun searchShowsHotTagsKeepsFiltersAndClearsHistory() {
        TestBackend.server
        val search = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        val hot = search.findViewById<TagFlowLayout>(R.id.tagHot)
        TestBackend.idleUntil { hot.childCount > 0 }
        assertEquals(answer("common/hot_search", "", "title"), hot.tags())
        // Tapping the second hot tag starts a search whose keyword extra is that tag's text.
        hot.getChildAt(1).performClick()
        assertEquals(hot.tags()[1], shadowOf(search).nextStartedActivity.getStringExtra("keyword"))

        val box = search.findViewById<EditText>(R.id.etSearchContent)
        val his = search.findViewById<TagFlowLayout>(R.id.tagHis)
        // Each word typed and sent with tvSearch becomes the keyword extra and a history entry.
        for (word in listOf("高血压", "哮喘")) {
            box.setText(word)
            search.findViewById<TextView>(R.id.tvSearch).performClick()
            assertEquals(word, shadowOf(search).nextStartedActivity.getStringExtra("keyword"))
        }
        box.setText("")
        // History lists newest first. The tapped hot tag is not among the entries, so only the two
        // typed searches show.
        assertEquals(listOf("哮喘", "高血压"), his.tags())
        // A partial word filters the history to entries that contain it: "血" keeps 高血压 only.
        box.setText("血")
        assertEquals(listOf("高血压"), his.tags())
        search.findViewById<android.view.View>(R.id.rlDelete).tap()
        assertEquals(emptyList<String>(), his.tags())
        // Clearing through rlDelete empties the stored records too, not just the tags.
        assertEquals(emptyList<String>(), RecordsDao(search).getRecordsList())
    }

    @Test
    fun recordsAreKeptOnceFilteredAndCleared() {
        val dao = RecordsDao(RuntimeEnvironment.getApplication())
        listOf("胃癌", "指南", "胃癌", "肝硬化").forEach { dao.addRecords(it) }
        // The order is oldest first, and a repeated word keeps only its latest place. Adding 胃癌,
        // 指南, 胃癌, 肝硬化 gives 指南, 胃癌, 肝硬化.
        assertEquals(listOf("指南", "胃癌", "肝硬化"), dao.getRecordsList())
        assertTrue(dao.isHasRecord("指南"))
        // Matching is by substring: of the three stored words only 胃癌 contains 癌.
        assertEquals(listOf("胃癌"), dao.querySimlarRecord("癌"))
        dao.deleteAllRecords()
        assertFalse(dao.isHasRecord("指南"))
        assertEquals(emptyList<String>(), dao.getRecordsList())
    }

    @Test
    fun resultsListArticlesCasesAndVideosForTheKeyword() {
        TestBackend.server
        val intent = android.content.Intent(RuntimeEnvironment.getApplication(), SearchListActivity::class.java).putExtra("keyword", "哮喘")
        val list = Robolectric.buildActivity(SearchListActivity::class.java, intent).setup().get()
        val pager = list.findViewById<ViewPager>(R.id.mViewPager)
        // Pages 0, 1 and 2 ask for list_type 1, 3 and 2. Type 1 titles come from post_title and
        // the others from title.
        for ((page, type) in listOf(0 to 1, 1 to 3, 2 to 2)) {
            pager.currentItem = page
            val rows = (pager.adapter as MainPagerAdapter).getItem(page).requireView().findViewById<RecyclerView>(R.id.mRecyclerView)
            val titles = answer("search/index", "keyword=哮喘&list_type=$type&page=1&limit=20", if (type == 1) "post_title" else "title")
            // The count of visible rows whose title is in the reply and contains the keyword must
            // equal the number of distinct titles the server returned.
            assertEquals(titles.size, rows.texts(com.mivavel.common.R.id.tvTitle).filter { it in titles && "哮喘" in it }.size)
        }
    }
}
