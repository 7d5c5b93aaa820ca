/*
 * Binds one company alert row: it loads the company head image, shows an unread-count badge and
 * opens AlertsActivity for that company on a tap.
 */
package com.mivavel.home.adpter

import android.widget.RelativeLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mivavel.home.R
import com.mivavel.home.ui.activity.AlertsActivity
import com.talratra.axe.enity.AlertsData
import com.talratra.axe.utils.GlideUtils
import com.talratra.axe.utils.lastTime
import org.jetbrains.anko.startActivity

class AlertsAdapter(data: MutableList<AlertsData>?) : BaseQuickAdapter<AlertsData, BaseViewHolder>(R.layout.item_alerts, data) {
    override fun convert(helper: BaseViewHolder, item: AlertsData) {
        GlideUtils.loadImage(mContext, item.company.img_url, helper.getView(R.id.img_company_head)!!)
        // The badge shows only for a positive count; a count of zero or less hides it, so a
        // recycled row does not keep an old number.
        if(item.num > 0){
            helper.setVisible(R.id.tv_alerts_num,true).setText(R.id.tv_alerts_num,item.num.toString())
        }else{
            helper.setVisible(R.id.tv_alerts_num,false)
        }

        helper.getView<RelativeLayout>(R.id.rl_alert).setOnClickListener {
            val currentTime =  System.currentTimeMillis()
            // This is a 500 ms guard against repeated taps that uses the shared lastTime. lastTime
            // is updated even on a tap that is ignored, so taps at t, t+300 and t+700 open the
            // screen only once: the second tap moves lastTime to t+300, and the third is then only
            // 400 ms later.
            if (currentTime - lastTime > 500) {
                //不“执行连续点击事件”
                mContext.startActivity<AlertsActivity>("company_id" to item.company.id)
            }
            lastTime = currentTime
        }
    }
}
