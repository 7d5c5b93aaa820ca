/*
 * Shows a survey's questions in one list and picks a row layout for each question through BRVAH
 * item providers. getViewType turns question_type into a view type, and registerItemProvider
 * supplies the radio, check and quest providers that handle those types.
 */
package com.mivavel.video.adpter

import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.MultipleItemRvAdapter
import com.mivavel.video.adpter.surveyprovider.SurveyCheckItemProvider
import com.mivavel.video.adpter.surveyprovider.SurveyQuestItemProvider
import com.mivavel.video.adpter.surveyprovider.SurveyRadioItemProvider
import com.mivavel.video.enity.Question

class SurveyDetailsAdapter(data: MutableList<Question>?) : MultipleItemRvAdapter<Question, BaseViewHolder>(data) {

    init {
        //必须调用此方法
        finishInitialize()
    }

    //重写此方法，主要用来对不同实体类返回viewType
    override fun getViewType(question: Question): Int {
        // question_type values 0, 1 and 2 pass through unchanged, and any other value falls back
        // to 0.
        var itemType = 0
        when (question.question_type) {
            0 -> itemType = 0
            1 -> itemType = 1
            2 -> itemType = 2
        }

        return itemType
    }

    //重写此方法，注册不同的item布局对应的provider
    override fun registerItemProvider() {
        mProviderDelegate.registerProvider(SurveyRadioItemProvider())
        mProviderDelegate.registerProvider(SurveyCheckItemProvider())
        mProviderDelegate.registerProvider(SurveyQuestItemProvider())
    }

}
