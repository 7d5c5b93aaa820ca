/*
 * Binds view type 0 of the survey question list: a single-choice question whose options become
 * RadioButtons inside a RadioGroup. Each bind clears the group and rebuilds the buttons. The
 * chosen answer is kept on the Question as myAnswer, which holds the option's id as text. That
 * same value decides which button is checked when the row is bound again.
 */
package com.mivavel.video.adpter.surveyprovider

import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup

import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.mivavel.video.R
import com.mivavel.video.enity.Question

//即问调研——单选
class SurveyRadioItemProvider : BaseItemProvider<Question, BaseViewHolder>() {
    override fun viewType(): Int = 0

    override fun layout(): Int = R.layout.item_survey_radio

    //Radio name
    private val radioMap = HashMap<Int, List<Int>>()

    //Radio选择的答案
    private var radioAnswerList = ArrayList<Int>()

    override fun convert(helper: BaseViewHolder, data: Question, position: Int) {
        helper.setText(R.id.titleRadio, data.question_title)
        val mRadioGroup = helper.getView<RadioGroup>(R.id.mRadioGroup)
        addRadioButtonView(mRadioGroup, data)
    }

    private fun addRadioButtonView(rg: RadioGroup, question: Question) {
        rg.removeAllViews()
        for (i in 0 until question.ops.size) {
            val rd = RadioButton(mContext)
            rd.setButtonDrawable(mContext.resources.getDrawable(R.drawable.rg_cer_select))
            rd.setPadding(10, 0, 0, 0)
            setRaidBtnAttribute(rd, question.ops[i].option_title, i, question)
            rg.addView(rd)
            //设置Margin默认间隔
            val params = rd.layoutParams as (LinearLayout.LayoutParams)
            params.setMargins(0, 10, 0, 0)
        }
    }

    private fun setRaidBtnAttribute(radioButton: RadioButton?, btnContent: String, pos: Int, question: Question) {
        if (radioButton == null) {
            return
        }
        // The id is the option index, so buttons in one group get ids 0 to n-1. RadioGroup tracks
        // its checked button by child id, and these distinct ids keep the options apart within the
        // group.
        radioButton.id = pos
        radioButton.text = btnContent
        radioButton.gravity = Gravity.CENTER_VERTICAL
        // Only a user click records an answer. myAnswer takes the option's id as text, not its
        // index. Setting isChecked below does not fire this, so a preselected option leaves
        // myAnswer unchanged; a rebound row checks the option already answered.
        radioButton.setOnClickListener {
            question.myAnswer = question.ops[pos].id.toString()
        }
        radioButton.isChecked = question.ops[pos].is_chose == 1 || question.myAnswer == question.ops[pos].id.toString()
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 100)
        radioButton.layoutParams = params
    }
}
