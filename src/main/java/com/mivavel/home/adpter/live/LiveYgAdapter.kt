/*
 * Binds each LiveResData to an upcoming-broadcast row: cover, title, company name and a start time
 * whose wording depends on is_sure. Taps open LiveDetailsActivity with the item id. They are
 * debounced through the lastTime value imported from the utils package, which LiveZbAdapter also
 * reads and writes.
 */
package com.mivavel.home.adpter.live

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mivavel.home.R
import com.mivavel.home.api.LiveResData
import com.mivavel.home.ui.activity.LiveDetailsActivity
import com.talratra.axe.utils.CommonUtil
import com.talratra.axe.utils.GlideUtils
import com.talratra.axe.utils.lastTime
import org.jetbrains.anko.startActivity

/**
 *- 即将开始直播适配器
 */
class LiveYgAdapter(data: MutableList<LiveResData>?) :
    BaseQuickAdapter<LiveResData, BaseViewHolder>(R.layout.item_live_yg, data) {
    override fun convert(helper: BaseViewHolder, item: LiveResData) {
        GlideUtils.loadImage(mContext, item.img_url, helper.getView<ImageView>(R.id.img_yg_cover))
        helper.setText(R.id.tv_yg_title, item.title).setText(R.id.tv_yg_group, item.company.company_name)
                .setText(R.id.tv_yg_time, CommonUtil.getTimeSFStampToStr(item.start_time))
        // An is_sure of 1 means a fixed start time, so the formatted time is shown with the clock
        // icon. Any other value shows a pending label and hides the icon.
        if (item.is_sure == 1) {
            helper.setText(R.id.tv_yg_time, "开播时间:   " + CommonUtil.getTimeSFStampToStr(item.start_time))
            helper.setVisible(R.id.img_ks_time, true)
        } else{
            helper.setText(R.id.tv_yg_time, "开播时间待定")
            helper.setVisible(R.id.img_ks_time,false) }
        helper.getView<View>(R.id.ly_live_yg).setOnClickListener {
            val now = System.currentTimeMillis()
            // Opens only if more than 500 ms have passed since the previous tap. For example, with
            // lastTime 1000, a tap at 1400 gives 400, so nothing opens.
            if (now - lastTime>500) {
                mContext.startActivity<LiveDetailsActivity>("id" to item.id) }
            // lastTime is updated even on a skipped tap, so taps 400 ms apart keep being skipped.
            lastTime = now
        }
    }
}
