/*
 * Binds a CollectData entry as a video row with a thumbnail; a tap opens the video route with the
 * entry's id, title, video URL, thumbnail URL and table name.
 */
package com.mivavel.common.adapter.provider

import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.mivavel.common.R
import com.talratra.axe.enity.CollectData
import com.talratra.axe.utils.ARouterUtils
import com.talratra.axe.utils.GlideUtils
import com.talratra.axe.utils.lastTime

class AcademicVideoItemProvider : BaseItemProvider<CollectData, BaseViewHolder>() {
    override fun layout(): Int {
        return R.layout.item_academic_video
    }

    override fun convert(helper: BaseViewHolder, data: CollectData, position: Int) {
        helper.setText(R.id.tvTitle, data.object_info.title)
            .setText(R.id.tvLikeNum, data.object_info.post_like.toString())
            .setText(R.id.tvCommentNum, data.object_info.comment_count.toString())
            .setText(R.id.tvRecRecord, "${data.object_info.post_hits}人看过")
        GlideUtils.loadImage(mContext,data.object_info.thumbnail_url,helper.getView(R.id.imgThumbnail))
        helper.getView<View>(R.id.lyRec).setOnClickListener {
            // ignore repeated taps within 500 ms
            val nowTime= System.currentTimeMillis()
            // The 500 ms window is measured against lastTime from the shared utils, so a tap on
            // any other throttled row just before also blocks this one.
            if (nowTime- lastTime >500) {
                ARouterUtils.startActivity("/video/ui/video",data.object_info.id,data.object_info.title, data.object_info.video_url,data.object_info.thumbnail_url,data.object_info.table_name)
            }
            lastTime=nowTime
        }
    }

    override fun viewType(): Int {
        // ArticleFourItemProvider also returns 3; the two bind different item classes.
        return 3
    }
}
