/*
 * Shows each ColumnChild as a card with its cover image and name; tapping the card opens the
 * details route with the item's id.
 */
package com.mivavel.common.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mivavel.common.R
import com.talratra.axe.enity.ColumnChild
import com.talratra.axe.utils.ARouterUtils
import com.talratra.axe.utils.GlideUtils
import com.talratra.axe.utils.lastTime

class ZoneAdapter(data: MutableList<ColumnChild>) :
    BaseQuickAdapter<ColumnChild, BaseViewHolder>(R.layout.item_add_zone, data) {
    override fun convert(helper: BaseViewHolder, item: ColumnChild) {
        GlideUtils.loadImage(mContext, item.cover, helper.getView(R.id.imgZoneHead))
        helper.setText(R.id.tvZoneName,item.name)
        helper.getView<View>(R.id.cardZone).setOnClickListener {
            // ignore repeated taps within 500 ms
            val nowTime=System.currentTimeMillis()
            // lastTime is shared with the providers that import it, so a tap in another list
            // within 500 ms also suppresses this one.
            if (nowTime-lastTime>500){
                ARouterUtils.startActivity("/know/ui/details",item.id)
            }
            lastTime=nowTime
        }
    }
}
