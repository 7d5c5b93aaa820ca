/*
 * Pairs loading one survey's SurveyDetailData with submitting an AnswerDataBody; showSubmit takes
 * no arguments, so the view gets no content back from a submission.
 */
package com.mivavel.video.mvp.contract

import com.mivavel.video.enity.AnswerDataBody
import com.mivavel.video.enity.SurveyDetailData
import com.talratra.axe.mvp.IPresenter
import com.talratra.axe.mvp.IView

interface SurveyDetailsContract {
    interface Presenter : IPresenter<View> {
        fun getSurveyDetail(id: Int)
        fun getSurveyAnswer(answerDataBody: AnswerDataBody)
    }

    interface View : IView {
        fun showContent(surveyDetailData: SurveyDetailData)
        fun showSubmit()
    }
}
