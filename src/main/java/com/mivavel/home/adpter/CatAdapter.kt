/*
 * Binds an article card with its title, view count, cover image and a pinned label. A tap routes
 * to the article screen, guarded by the shared lastTime, which the other adapters also import and
 * update.
 */
package com.mivavel.home.adpter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mivavel.home.R
import com.talratra.axe.enity.Article
import com.talratra.axe.utils.ARouterUtils
import com.talratra.axe.utils.GlideUtils
import com.talratra.axe.utils.lastTime

class CatAdapter(data: MutableList<Article>?) : BaseQuickAdapter<Article, BaseViewHolder>(R.layout.item_cat, data) {
    override fun convert(helper: BaseViewHolder, item: Article) {
        helper.setText(R.id.tvTitle,item.post_title)
                .setText(R.id.tvRecRecord,"${item.post_hits}人浏览过")
        GlideUtils.loadImage(mContext,item.thumbnail_url,helper.getView(R.id.imgCover)!!)
        // Only is_top == 1 shows the pinned label. Any other value sets it to GONE, so a recycled
        // card does not show it.
        if (item.is_top == 1){
            helper.getView<TextView>(R.id.tvCatTop).visibility = View.VISIBLE
        }else{
            helper.getView<TextView>(R.id.tvCatTop).visibility = View.GONE
        }

        helper.getView<View>(R.id.conLy).setOnClickListener {
            val currentTime =  System.currentTimeMillis()
            // A tap is ignored when it comes 500 ms or less after the previous tap on any view
            // that uses lastTime.
            if (currentTime - lastTime > 500) {
                //不“执行连续点击事件”
                if (item.table_name == "portal_post"){
                    ARouterUtils.startActivity("/video/ui/article",item.id,item.post_title,item.table_name)
                }else{
                    ARouterUtils.startActivity("/video/ui/article",item.id,item.title,item.table_name)
                }
            }
            lastTime = currentTime
        }
    }
}
