/*
 * Binds each MessageData to a special-topic card with a cover image and title.
 */
package com.mivavel.know.adpter

import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mivavel.know.R
import com.talratra.axe.enity.MessageData
import com.talratra.axe.utils.ARouterUtils
import com.talratra.axe.utils.GlideUtils

class SpecialAdapter(data: List<MessageData>?) : BaseQuickAdapter<MessageData, BaseViewHolder>(R.layout.item_specials, data) {
    override fun convert(helper: BaseViewHolder, item: MessageData) {
        GlideUtils.loadImage(mContext, item.img_url, helper.getView(R.id.imgSpCover))
        helper.setText(R.id.tvZtTitle, item.title)
        // A tap on the card routes to the "/home/ui/special" path through ARouterUtils, passing
        // the id, cover URL and web URL. Unlike the other adapters, there is no 500 ms tap guard
        // here.
        helper.getView<LinearLayout>(R.id.lySpecial).setOnClickListener {
            ARouterUtils.spstartActivity("/home/ui/special", item.id,item.img_url,item.web_url)
        }
    }


}
