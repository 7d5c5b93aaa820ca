/*
 * Robolectric tests of two list adapters: entities are built blank by reflection and changed with
 * copy, the adapter is laid out in a tall RecyclerView, and each row is checked for the marker
 * views it holds and the texts it shows. The row layout that each show_type or val_type leads to
 * is read from which marker views are present.
 */
package com.mivavel.common.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mivavel.common.R
import com.talratra.axe.enity.Article
import com.talratra.axe.enity.CollectData
import com.talratra.axe.enity.Photos
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CommonAdaptersTest {

    /** An entity with every constructor value zero, empty or blank (the rows set what they show). */
    private fun blank(type: Class<*>): Any = when (type) {
        // Any other parameter type is built the same way from its constructor with the most
        // parameters, so nested entities are filled too.
        Int::class.javaPrimitiveType, Int::class.javaObjectType -> 0
        Long::class.javaPrimitiveType -> 0L
        String::class.java, Any::class.java -> ""
        List::class.java -> emptyList<Any>()
        else -> type.constructors.maxByOrNull { it.parameterCount }!!.let { c -> c.newInstance(*c.parameterTypes.map(::blank).toTypedArray()) }
    }

    /**
     * Built once; each row copies it and sets only the fields under test.
     */
    private val article = blank(Article::class.java) as Article

    private fun rows(adapter: RecyclerView.Adapter<*>): List<View> {
        val rv = RecyclerView(RuntimeEnvironment.getApplication())
        rv.layoutManager = LinearLayoutManager(rv.context)
        rv.adapter = adapter
        // A 1080×8000 exact size lays out every row at once, so each position has a holder; a row
        // left off screen would fail the !! below.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 8000)
        return (0 until adapter.itemCount).map { rv.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** The views that tell the row layouts apart. */
    private fun View.marks() = listOf(R.id.imgCover, R.id.imgRecThreeCoverA, R.id.tvTime, R.id.imgThumbnail).filter { findViewById<View>(it) != null }

    @Test
    fun articleAdapterPicksTheRowLayoutByShowTypeAndBindsItsTexts() {
        val rows = rows(ArticleAdapter(mutableListOf(
            article.copy(show_type = 0, table_name = "cases", title = "Case", post_like = 5, comment_count = 6, post_hits = 7),
            article.copy(show_type = 1, post_title = "One photo"),
            article.copy(show_type = 2, post_title = "Three photos", photos_list = List(3) { blank(Photos::class.java) as Photos }),
            article.copy(show_type = 3, title = "Video", video_time = "03:20"))))
        // Expected layouts: show_type 0 has no marker, 1 a single cover, 2 the three-cover row, 3
        // a cover with the duration text.
        assertEquals(listOf(listOf(), listOf(R.id.imgCover), listOf(R.id.imgRecThreeCoverA), listOf(R.id.imgCover, R.id.tvTime)), rows.map { it.marks() })
        assertEquals(listOf("Case", "One photo", "Three photos", "Video"), rows.map { it.text(R.id.tvTitle) })
        // Row 0 shows its like, comment and hit counts as text, with a suffix after the hit count.
        assertEquals(listOf("5", "6", "7人看过"), listOf(R.id.tvLikeNum, R.id.tvCommentNum, R.id.tvRecRecord).map { rows[0].text(it) })
        assertEquals("03:20", rows[3].text(R.id.tvTime))
    }

    @Test
    fun academicAdapterPicksTheRowLayoutByShowTypeAndBindsItsTexts() {
        val collect = blank(CollectData::class.java) as CollectData
        val rows = rows(AcademicAdapter(listOf(
            collect.copy(val_type = 1, object_info = article.copy(show_type = 0, post_title = "Article", post_like = 2, comment_count = 3, post_hits = 4)),
            collect.copy(val_type = 2, object_info = article.copy(show_type = 0, title = "Case")),
            collect.copy(object_info = article.copy(show_type = 1, post_title = "One photo")),
            collect.copy(object_info = article.copy(show_type = 3, title = "Video")))))
        // Unlike ArticleAdapter, show_type 3 here gives the thumbnail layout; val_type 1 and 2
        // both give the marker-free row.
        assertEquals(listOf(listOf(), listOf(), listOf(R.id.imgCover), listOf(R.id.imgThumbnail)), rows.map { it.marks() })
        // Titles come from object_info: post_title for the article and one-photo rows, title for
        // the case and video rows.
        assertEquals(listOf("Article", "Case", "One photo", "Video"), rows.map { it.text(R.id.tvTitle) })
        assertEquals(listOf("2", "3", "4人看过"), listOf(R.id.tvLikeNum, R.id.tvCommentNum, R.id.tvRecRecord).map { rows[0].text(it) })
    }
}
