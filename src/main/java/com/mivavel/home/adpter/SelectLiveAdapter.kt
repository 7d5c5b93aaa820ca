/*
 * Binds a live-stream card with its cover and a status label. A tap opens LiveDetailsActivity with
 * the stream id, guarded by the shared 500 ms lastTime check.
 */
package com.mivavel.home.adpter

import android.widget.RelativeLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mivavel.home.R
import com.mivavel.home.ui.activity.LiveDetailsActivity
import com.talratra.axe.enity.LiveData
import com.talratra.axe.utils.CommonUtil
import com.talratra.axe.utils.GlideUtils
import com.talratra.axe.utils.lastTime
import org.jetbrains.anko.startActivity

class SelectLiveAdapter(data: MutableList<LiveData>?) : BaseQuickAdapter<LiveData, BaseViewHolder>(R.layout.item_live_premiere, data) {

    override fun convert(helper: BaseViewHolder, item: LiveData) {
        GlideUtils.loadImage(mContext,item.img_url,helper.getView(R.id.imgCover)!!)
        helper.getView<RelativeLayout>(R.id.rlLive).setOnClickListener {
            val currentTime =  System.currentTimeMillis()
            // lastTime is written after the check whether or not the screen opens, so steady
            // tapping faster than every 500 ms never opens it.
            if (currentTime - lastTime > 500) {
                //不“执行连续点击事件”
                mContext.startActivity<LiveDetailsActivity>("id" to item.id)
            }
            lastTime = currentTime
        }

        // There are three cases. status 1 shows the live label. Otherwise, is_sure 1 shows the
        // formatted start time followed by the start suffix on the trailer background. Any other
        // value shows the time-undecided label, which reuses the live background.
        if(item.status ==1){
            helper.setText(R.id.tv_live_time,"直播中")
            helper.setBackgroundRes(R.id.tv_live_time,R.drawable.shape_live_ing)
        }else{
            if(item.is_sure==1){
                helper.setText(R.id.tv_live_time,CommonUtil.getLiveTimeSFStampToStr(item.start_time)+"开播")
                helper.setBackgroundRes(R.id.tv_live_time,R.drawable.shape_live_trailer)
            }else{
                helper.setText(R.id.tv_live_time,"开播时间待定")
                helper.setBackgroundRes(R.id.tv_live_time,R.drawable.shape_live_ing)
            }

        }

    }

}
