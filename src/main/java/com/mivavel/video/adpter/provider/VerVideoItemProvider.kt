/*
 * Binds view type 1 of the VideoListData list. This is a recommended-video row that shows the
 * item's recVideo articles in a horizontal nested RecyclerView and opens MoreVideoActivity from
 * its More link. Each bind builds a new VideoListAdapter and a new layout manager for the inner
 * list, so a recycled row always shows the current item's videos.
 */
package com.mivavel.video.adpter.provider

import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.mivavel.video.R
import com.mivavel.video.adpter.VideoListAdapter
import com.mivavel.video.ui.activity.MoreVideoActivity
import com.talratra.axe.enity.Article
import com.talratra.axe.enity.VideoListData
import com.talratra.axe.utils.lastTime

import org.jetbrains.anko.startActivity

//推荐视频（竖屏）
class VerVideoItemProvider : BaseItemProvider<VideoListData, BaseViewHolder>() {

    override fun viewType(): Int = 1

    override fun layout(): Int = R.layout.item_rec_video

    override fun convert(helper: BaseViewHolder, data: VideoListData, position: Int) {
        var videoListAdapter = VideoListAdapter(data.recVideo as MutableList<Article>)

        var recVideo = helper.getView<RecyclerView>(R.id.recVideo)
        recVideo.layoutManager = LinearLayoutManager(mContext).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
        recVideo.adapter = videoListAdapter
        //更多
        val tvMore = helper.getView<TextView>(R.id.tvMore)
        tvMore.setOnClickListener {
            var thisTime = System.currentTimeMillis()
            // This is a debounce kept in the shared lastTime value. A tap 300 ms after the
            // previous one is ignored, while one at 600 ms opens the screen. Because lastTime is
            // updated on every tap, a run of quick taps keeps being ignored.
            if (thisTime - lastTime > 500L){
                mContext.startActivity<MoreVideoActivity>()
            }
            lastTime = thisTime
        }
    }

}
