/*
 * Binds view type 1 of the survey question list: a multiple-choice question whose options become
 * CheckBoxes built in code. Each bind clears the container and rebuilds one box per option. Each
 * box writes its checked state back into the option's isSelect flag, so the answers live on the
 * Question data rather than in the views, and they survive scrolling and rebinding.
 */
package com.mivavel.video.adpter.surveyprovider

import android.view.Gravity
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout

import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.mivavel.video.R
import com.mivavel.video.enity.Question

//即问调研——多选
class SurveyCheckItemProvider : BaseItemProvider<Question, BaseViewHolder>() {
    override fun viewType(): Int = 1

    override fun layout(): Int = R.layout.item_survey_check

    //checkbox name
    private val checkMap = HashMap<Int, List<Int>>()

    //checkbox选择的答案
    private var checkAnswerList = ArrayList<Int>()

    //答案string
    private var ans = ""
    override fun convert(helper: BaseViewHolder, data: Question, position: Int) {
        helper.setText(R.id.titleCheck, data.question_title)
        val mCheckLy = helper.getView<LinearLayout>(R.id.mCheckLy)
        addCheckBoxView(mCheckLy, data)
    }

    /**
     * Views are recreated on every bind, so a recycled row never keeps boxes from a previous
     * question. With an empty ops list the container stays empty.
     */
    private fun addCheckBoxView(ly: LinearLayout, question: Question) {
        ly.removeAllViews()
        for (i in 0 until question.ops.size) {
            val cb = CheckBox(mContext)
            cb.setButtonDrawable(mContext.resources.getDrawable(R.drawable.rg_cer_select))
            cb.setPadding(10, 0, 0, 0)
            setCheckBoxAttribute(cb, question.ops[i].option_title, i, question)
            ly.addView(cb)
            //设置Margin默认间隔
            val params = cb.layoutParams as (LinearLayout.LayoutParams)
            params.setMargins(0, 10, 0, 0)
        }
    }

    private fun setCheckBoxAttribute(checkBox: CheckBox?, btnContent: String, pos: Int, question: Question) {
        if (checkBox == null) {
            return
        }
        // The id is the option index, so that index picks which entry in ops the listener below
        // updates.
        checkBox.id = pos
        checkBox.text = btnContent
        checkBox.gravity = Gravity.CENTER_VERTICAL
        checkBox.setOnCheckedChangeListener { _, _ ->
            if (checkBox.isChecked) {
                question.ops[pos].isSelect = true
            } else {
                question.ops[pos].isSelect = false
            }
        }
        // Set after the listener so a preselected option (is_chose == 1) fires it and starts with
        // select = true; unselected options do not fire it here. A rebound row shows the options
        // already selected.
        checkBox.isChecked = question.ops[pos].is_chose == 1 || question.ops[pos].isSelect
        // Each box gets a fixed height of 100 px, with its width wrapping the text.
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 100)
        checkBox.layoutParams = params
    }
}
