/*
 * Lists surveys, each with a title, a background that cycles through three styles by row position
 * and a participation badge. Tapping a row opens SurveyDetailsActivity with the survey id.
 */
package com.mivavel.video.adpter

import android.widget.RelativeLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mivavel.video.R
import com.mivavel.video.enity.SurveyData
import com.mivavel.video.ui.activity.SurveyDetailsActivity
import com.talratra.axe.utils.CommonUtil
import org.jetbrains.anko.startActivity

class SurveyListAdapter(data: MutableList<SurveyData>) : BaseQuickAdapter<SurveyData, BaseViewHolder>(R.layout.item_survey_list, data) {
    override fun convert(helper: BaseViewHolder, item: SurveyData) {
        helper.setText(R.id.tvSyTitle, item.title)
        // The listener is replaced on every bind, so it always captures the current item's id. The
        // tap does nothing unless CommonUtil.isNoAuthLogin() returns true.
        helper.getView<RelativeLayout>(R.id.rlSyList).setOnClickListener {
            if (CommonUtil.isNoAuthLogin()){
                mContext.startActivity<SurveyDetailsActivity>("survey_id" to item.id)
            }
        }
        // Positions 0, 3 and 6 use style one, positions 1, 4 and 7 use style two, and positions 2,
        // 5 and 8 use style three. layoutPosition is the row's place in the RecyclerView, so rows
        // above the data, such as headers, shift the pattern.
        when (helper.layoutPosition % 3) {
            0 -> {
                helper.setBackgroundRes(R.id.rlSyList, R.drawable.img_survey_bg_one)
                // Every branch sets both the badge background and its text, so a recycled row
                // never keeps the previous item's state. An is_answer of 0 shows the
                // colour-matched pending badge, and any other value shows the shared bg_ycy_quan
                // badge.
                if (item.is_answer == 0){
                    helper.setBackgroundRes(R.id.img_cy, R.drawable.bg_quan_one)
                    helper.setText(R.id.tv_cy, "待参与")
                }else{
                    helper.setBackgroundRes(R.id.img_cy, R.drawable.bg_ycy_quan)
                    helper.setText(R.id.tv_cy, "已参与")
                }

            }
            1 -> {
                helper.setBackgroundRes(R.id.rlSyList, R.drawable.img_survey_bg_two)
                if (item.is_answer == 0){
                    helper.setBackgroundRes(R.id.img_cy, R.drawable.bg_quan_two)
                    helper.setText(R.id.tv_cy, "待参与")
                }else{
                    helper.setBackgroundRes(R.id.img_cy, R.drawable.bg_ycy_quan)
                    helper.setText(R.id.tv_cy, "已参与")
                }
            }
            else -> {
                helper.setBackgroundRes(R.id.rlSyList, R.drawable.img_survey_bg_three)
                if (item.is_answer == 0){
                    helper.setBackgroundRes(R.id.img_cy, R.drawable.bg_quan_three)
                    helper.setText(R.id.tv_cy, "待参与")
                }else{
                    helper.setBackgroundRes(R.id.img_cy, R.drawable.bg_ycy_quan)
                    helper.setText(R.id.tv_cy, "已参与")
                }
            }
        }
    }
}
