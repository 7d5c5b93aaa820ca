/*
 * Binds each Article to an item_ver_video row showing its duration, title, view count and cover.
 * Tapping the content area opens video details through StartUtils.
 */
package com.mivavel.video.adpter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mivavel.video.R
import com.mivavel.video.utils.StartUtils
import com.talratra.axe.enity.Article
import com.talratra.axe.utils.GlideUtils
import com.talratra.axe.utils.lastTime

class VideoListAdapter(data: MutableList<Article>) : BaseQuickAdapter<Article, BaseViewHolder>(R.layout.item_ver_video, data) {
    override fun convert(helper: BaseViewHolder, item: Article) {
        helper.setText(R.id.tvVideoTime,item.video_time).setText(R.id.tvVideoName,item.title).setText(R.id.tvVideoRecord,"${item.post_hits}人看过")
        GlideUtils.loadImage(mContext,item.thumbnail,helper.getView(R.id.imgVideoCover))
        helper.getView<View>(R.id.lyContent).setOnClickListener {
            // lastTime is a shared top-level value that VisitAdapter also writes, so a tap here
            // within 500 ms of a tap in either list is ignored.
            val nowTime = System.currentTimeMillis()
            // 两次点击量小于500ms 视为无效
            if (nowTime - lastTime > 500) {
                StartUtils.startVideoDetails(mContext,item.id,item.title, item.video_id, item.thumbnail,item.table_name)
            }
            // This runs even when a tap is ignored, so after a tap at 0 ms, taps at 400 and 800 ms
            // are both dropped.
            lastTime = nowTime
        }
    }
}
