/*
 * Binds a message row with its title, description, formatted creation time and an optional cover
 * image.
 */
package com.mivavel.home.adpter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mivavel.home.R
import com.talratra.axe.enity.MessageData
import com.talratra.axe.utils.CommonUtil
import com.talratra.axe.utils.GlideUtils

class MoreAlertsAdapter (data: MutableList<MessageData>?) : BaseQuickAdapter<MessageData, BaseViewHolder>(R.layout.item_more_alerts, data) {

    override fun convert(helper: BaseViewHolder, item: MessageData) {
        // create_time is turned into display text by CommonUtil.getTimeSFStampToStr before it is
        // shown.
        helper.setText(R.id.tv_more_alerts_title,item.title)
                .setText(R.id.tv_more_alerts_desc,item.desc)
                .setText(R.id.tv_more_alerts_time,CommonUtil.getTimeSFStampToStr(item.create_time))
        // A null or empty img_url hides the cover view. Setting visibility in both branches stops
        // a recycled row from keeping an old image.
        if(!TextUtils.isEmpty(item.img_url)){

            helper.setVisible(R.id.img_alerts_cover,true)
            GlideUtils.loadImage(mContext, item.img_url, helper.getView(R.id.img_alerts_cover)!!)
        }else{
            helper.setVisible(R.id.img_alerts_cover,false)
        }
    }
}
