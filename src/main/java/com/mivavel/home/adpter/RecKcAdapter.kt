/*
 * Binds a recommended-course row with its title and thumbnail, and opens the same video route as
 * NewKcAdapter on a tap. Unlike NewKcAdapter, it does not set a duration.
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

class RecKcAdapter(data: MutableList<Article>?) : BaseQuickAdapter<Article, BaseViewHolder>(R.layout.item_rec_kc, data) {
    override fun convert(helper: BaseViewHolder, item: Article) {
        helper.setText(R.id.tvKcTitle,item.title)
        GlideUtils.loadImage(mContext,item.thumbnail_url,helper.getView(R.id.imgThumbnail)!!)
        helper.getView<View>(R.id.lyNewKc).setOnClickListener {
            val currentTime =  System.currentTimeMillis()
            // A tap is dropped if it comes 500 ms or less after the last value stored in the
            // shared lastTime.
            if (currentTime - lastTime > 500) {
                //不“执行连续点击事件”
                ARouterUtils.startActivity("/video/ui/video",item.id,item.title,item.video_url,item.thumbnail,item.table_name)
            }
            lastTime = currentTime
        }
    }
}
