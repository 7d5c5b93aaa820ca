/*
 * Binds a company card with its head image and name. A tap opens the company details route with
 * the company id, guarded against repeated taps by the shared lastTime.
 */
package com.mivavel.home.adpter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mivavel.home.R
import com.talratra.axe.enity.CompanyData
import com.talratra.axe.utils.ARouterUtils
import com.talratra.axe.utils.GlideUtils
import com.talratra.axe.utils.lastTime

class FirmAdapter(data: MutableList<CompanyData>?) : BaseQuickAdapter<CompanyData, BaseViewHolder>(R.layout.item_firm, data) {

    override fun convert(helper: BaseViewHolder, item: CompanyData) {
        GlideUtils.loadImage(mContext, item.img_url, helper.getView(R.id.imgZoneHead)!!)
        helper.setText(R.id.tvZoneName,item.company_name)

        helper.getView<View>(R.id.cardZone).setOnClickListener {
            val currentTime =  System.currentTimeMillis()
            // A tap within 500 ms of the last recorded tap is dropped. lastTime is still updated,
            // so a quick run of taps keeps being ignored.
            if (currentTime - lastTime > 500) {
                //不“执行连续点击事件”
                ARouterUtils.startActivity("/company/ui/details",item.id)
            }
            lastTime = currentTime
        }
    }

}
