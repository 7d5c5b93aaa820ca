/*
 * Binds a CollectData entry as an article row with a thumbnail and registers as view type 1; it
 * always uses post_title, both for the shown title and for the opened article.
 */
package com.mivavel.common.adapter.provider

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.mivavel.common.R
import com.talratra.axe.enity.CollectData
import com.talratra.axe.utils.ARouterUtils
import com.talratra.axe.utils.GlideUtils
import com.talratra.axe.utils.lastTime

class AcademicTwoItemProvider : BaseItemProvider<CollectData, BaseViewHolder>() {
    override fun layout(): Int {
        return R.layout.item_academic_two
    }

    override fun convert(helper: BaseViewHolder, data: CollectData, position: Int) {
        helper.setText(R.id.tvTitle, data.object_info.post_title)
            .setText(R.id.tvLikeNum, data.object_info.post_like.toString())
            .setText(R.id.tvCommentNum, data.object_info.comment_count.toString())
            .setText(R.id.tvRecRecord, "${data.object_info.post_hits}人看过")
        GlideUtils.loadImage(mContext,data.object_info.thumbnail_url,helper.getView(R.id.imgCover))
        var imgLike=helper.getView<ImageView>(R.id.imgLike)
        // is_like 0 shows the unliked icon and anything else the liked one; setting both cases
        // keeps recycled rows from showing a stale icon.
        if (data.object_info.is_like==0){
            imgLike.setImageResource(R.drawable.img_no_like)
        }else{
            imgLike.setImageResource(R.drawable.img_like)
        }
        helper.getView<View>(R.id.conLy).setOnClickListener {
            // ignore repeated taps within 500 ms
            val nowTime= System.currentTimeMillis()
            // lastTime is updated after every tap, including ignored ones, so taps 300 ms apart
            // keep being dropped: a tap at 300 ms and another at 600 ms both fail the 500 ms
            // check.
            if (nowTime- lastTime >500) {
                ARouterUtils.startActivity("/video/ui/article",data.object_info.id,data.object_info.post_title,data.object_info.table_name)
            }
            lastTime=nowTime
        }
    }

    override fun viewType(): Int {
        return 1
    }
}
