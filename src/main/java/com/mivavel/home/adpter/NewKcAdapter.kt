/*
 * Binds a new-course row with its duration, title and thumbnail. A tap opens the video route with
 * the id, title, video URL, thumbnail and table name.
 */
package com.mivavel.home.adpter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mivavel.home.R
import com.talratra.axe.enity.Article
import com.talratra.axe.utils.ARouterUtils
import com.talratra.axe.utils.GlideUtils
import com.talratra.axe.utils.lastTime

class NewKcAdapter(data: MutableList<Article>?) : BaseQuickAdapter<Article, BaseViewHolder>(R.layout.item_new_kc, data) {
    override fun convert(helper: BaseViewHolder, item: Article) {
        helper.setText(R.id.tvVideoTime,item.video_time)
                .setText(R.id.tvKcTitle,item.title)
        GlideUtils.loadImage(mContext,item.thumbnail_url,helper.getView(R.id.imgThumbnail)!!)
        helper.getView<View>(R.id.lyNewKc).setOnClickListener {
            val currentTime =  System.currentTimeMillis()
            // This uses the same 500 ms guard on the shared lastTime. A tap here within 500 ms of
            // a tap in another adapter that uses lastTime is also ignored.
            if (currentTime - lastTime > 500) {
                //不“执行连续点击事件”
                ARouterUtils.startActivity("/video/ui/video",item.id,item.title,item.video_url,item.thumbnail,item.table_name)

            }
            lastTime = currentTime
        }


    }
}
