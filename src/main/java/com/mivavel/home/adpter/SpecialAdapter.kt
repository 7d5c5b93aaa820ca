/*
 * Binds each MessageData to a special-topic row with a cover image and title. Tapping the row
 * starts SpecialDetailsActivity directly, passing the topic's id, image URL and web URL as intent
 * extras.
 */
package com.mivavel.home.adpter

import android.widget.ImageView
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mivavel.home.R
import com.mivavel.home.ui.activity.SpecialDetailsActivity
import com.talratra.axe.enity.MessageData
import com.talratra.axe.utils.GlideUtils
import org.jetbrains.anko.startActivity

/**
 *- 专题列表数据适配器
 */
class SpecialAdapter(data: MutableList<MessageData>?)
    :BaseQuickAdapter<MessageData,BaseViewHolder>(R.layout.item_special,data){
    override fun convert(helper: BaseViewHolder, item: MessageData) {
        GlideUtils.loadImage(mContext,item.img_url,helper.getView<ImageView>(R.id.imgSpCover))
        helper.setText(R.id.tvZtTitle,item.title)
        helper.getView<LinearLayout>(R.id.lySpecial)
                .setOnClickListener {
            // Anko's startActivity puts each key-value pair into the Intent, so the details screen
            // has to read these same three keys.
            mContext.startActivity<SpecialDetailsActivity>("special_id"  to  item.id,"special_img_url"  to item.img_url,"special_web_url"  to item.web_url) }
    }
}
