/*
 * Backs a RecyclerView of Article items whose rows BaseQuickAdapter inflates from the
 * item_hor_video layout.
 */
package com.mivavel.video.adpter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mivavel.video.R
import com.talratra.axe.enity.Article

class MoreVideoAdapter(data: MutableList<Article>) : BaseQuickAdapter<Article, BaseViewHolder>(R.layout.item_hor_video, data) {
    override fun convert(helper: BaseViewHolder, item: Article) {

    }
}
