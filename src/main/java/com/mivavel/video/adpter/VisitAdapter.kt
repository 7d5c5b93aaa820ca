/*
 * Binds each visit to an item_evisit row with its title, description and a feedback-status icon
 * and label. Tapping the row opens VisitDetailsActivity with the visit id.
 */
package com.mivavel.video.adpter

import android.widget.ImageView
import android.widget.RelativeLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mivavel.video.R
import com.mivavel.video.enity.VisitData
import com.mivavel.video.ui.activity.VisitDetailsActivity
import com.talratra.axe.utils.lastTime
import org.jetbrains.anko.startActivity

class VisitAdapter(data: MutableList<VisitData>) : BaseQuickAdapter<VisitData, BaseViewHolder>(R.layout.item_evisit, data) {
    override fun convert(helper: BaseViewHolder, item: VisitData) {
        helper.setText(R.id.tv_e_title, item.title).setText(R.id.tv_e_desc, item.desc)
        // Any is_visit value other than 0 counts as fed back. Both branches set the icon and the
        // label, so recycled rows do not keep a stale status.
        if (item.is_visit == 0){//未反馈
            helper.getView<ImageView>(R.id.img_fk).setImageResource(R.drawable.img_fb)
            helper.setText(R.id.tv_e_zt, "待反馈")
        }else{
            helper.getView<ImageView>(R.id.img_fk).setImageResource(R.drawable.img_yfb)
            helper.setText(R.id.tv_e_zt, "已反馈")
        }
        helper.getView<RelativeLayout>(R.id.rl_FeedBack).setOnClickListener {
            // lastTime is shared with VideoListAdapter, so the 500 ms window spans both lists. A
            // gap of exactly 500 ms is still ignored, because the check is strictly greater.
            val nowTime = System.currentTimeMillis()
            // 两次点击量小于500ms 视为无效
            if (nowTime - lastTime > 500) {
                mContext.startActivity<VisitDetailsActivity>("id" to item.id)
            }
            lastTime = nowTime
        }
    }
}
