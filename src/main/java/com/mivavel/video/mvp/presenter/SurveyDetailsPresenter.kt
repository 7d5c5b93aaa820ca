/*
 * Loads one survey's SurveyDetailData and submits answers through VideoModelImpl, passing each
 * Observable to ss with mModel, mView and false. Detail results reach showContent through it.data,
 * while an answer submission only calls showSubmit.
 */
package com.mivavel.video.mvp.presenter

import com.mivavel.video.enity.AnswerDataBody
import com.mivavel.video.mvp.contract.SurveyDetailsContract
import com.mivavel.video.mvp.model.VideoModel
import com.mivavel.video.mvp.model.VideoModelImpl
import com.talratra.axe.http.rx.ss
import com.talratra.axe.mvp.BasePresenter

class SurveyDetailsPresenter :
    BasePresenter<VideoModel, SurveyDetailsContract.View>(), SurveyDetailsContract.Presenter {
    override fun createModel(): VideoModel {
        return VideoModelImpl()
    }

    override fun getSurveyDetail(id: Int) {
        mModel?.getSurveyDetail(id)?.ss(
            mModel,
            mView,
            false
        ) {
            mView?.showContent(it.data)
        }
    }

    override fun getSurveyAnswer(answerDataBody: AnswerDataBody) {
        mModel?.getSurveyAnswer(answerDataBody)?.ss(
            mModel,
            mView,
            false
        ) {
            // The List<String> returned for the submission is never read; the view just gets the
            // call.
            mView?.showSubmit()
        }
    }

}
