/*
 * Binds a CollectData entry as an article row without an image; layout() names the row layout,
 * viewType() gives the key a multi-type adapter matches to pick this provider, and convert() fills
 * the row on each bind.
 */
package com.mivavel.common.adapter.provider

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.mivavel.common.R
import com.talratra.axe.enity.CollectData
import com.talratra.axe.utils.ARouterUtils
import com.talratra.axe.utils.lastTime

class AcademicOneItemProvider : BaseItemProvider<CollectData, BaseViewHolder>() {
    override fun layout(): Int {
        return R.layout.item_academic_one
    }

    override fun convert(helper: BaseViewHolder, data: CollectData, position: Int) {
        helper.setText(R.id.tvLikeNum, data.object_info.post_like.toString())
            .setText(R.id.tvCommentNum, data.object_info.comment_count.toString())
            .setText(R.id.tvRecRecord, "${data.object_info.post_hits}人看过")
        // val_type 1 takes the title from post_title, and any other value takes it from title; the
        // click handler repeats this choice so the opened article matches the shown title.
        if (data.val_type==1){
            helper.setText(R.id.tvTitle, data.object_info.post_title)
        }else{
            helper.setText(R.id.tvTitle, data.object_info.title)
        }
        val imgLike=helper.getView<ImageView>(R.id.imgLike)
        // Both branches set an icon so a recycled row never keeps the previous item's like state;
        // 0 means not liked.
        if (data.object_info.is_like==0){
            imgLike.setImageResource(R.drawable.img_no_like)
        }else{
            imgLike.setImageResource(R.drawable.img_like)
        }
        helper.getView<View>(R.id.conLy).setOnClickListener {
            // ignore repeated taps within 500 ms
            val nowTime= System.currentTimeMillis()
            if (nowTime- lastTime >500) {
               if (data.val_type==1){
                   ARouterUtils.startActivity("/video/ui/article", data.object_info.id,data.object_info.post_title,data.object_info.table_name)
               }else{
                   ARouterUtils.startActivity(
                       "/video/ui/article",
                       data.object_info.id,
                       data.object_info.title,
                       data.object_info.table_name
                   )
               }

            }
            lastTime=nowTime
        }
    }

    override fun viewType(): Int {
        // The adapter picks this provider for items whose type resolves to 0.
        return 0
    }
}
