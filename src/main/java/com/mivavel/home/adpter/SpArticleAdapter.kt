/*
 * Binds each SpCaseData to an article row. Its object_info supplies the title, an HTML excerpt and
 * a cover image loaded through GlideUtils. On tap it supplies the id, title and table name passed
 * to the article route.
 */
package com.mivavel.home.adpter

import android.text.Html
import android.widget.ImageView
import android.widget.RelativeLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mivavel.home.R
import com.talratra.axe.enity.SpCaseData
import com.talratra.axe.utils.ARouterUtils
import com.talratra.axe.utils.GlideUtils

/**
 *- 文章列表数据适配器
 */
class SpArticleAdapter(data: MutableList<SpCaseData>)
    :BaseQuickAdapter<SpCaseData,BaseViewHolder>(R.layout.item_sp_article,data){
    override fun convert(helper: BaseViewHolder, item: SpCaseData) {
        helper.setText(R.id.tv_sp_title,item.object_info.post_title)
        // Html.fromHtml turns the excerpt's markup into styled text instead of showing the raw
        // tags.
        helper.setText(R.id.tv_sp_desc, Html.fromHtml(item.object_info.post_excerpt))
        GlideUtils.loadImage(mContext,item.object_info.thumbnail_url,helper.getView<ImageView>(R.id.img_sp_cover))
        // The listener is set again on every bind, so a recycled row always opens the item it
        // currently shows.
        helper.getView<RelativeLayout>(R.id.rl_sp_article).setOnClickListener {
            ARouterUtils.startActivity("/video/ui/article",item.object_info.id,item.object_info.post_title,item.object_info.table_name) }
    }
}
