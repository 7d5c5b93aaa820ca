/*
 * Fetches a company's survey list for one page through VideoModelImpl and, in the lambda passed to
 * ss, hands the ResResearchData in it.data to showContent. A null mModel means no request is made.
 */
package com.mivavel.video.mvp.presenter

import com.mivavel.video.mvp.contract.LearnContract
import com.mivavel.video.mvp.model.VideoModel
import com.mivavel.video.mvp.model.VideoModelImpl
import com.talratra.axe.http.rx.ss
import com.talratra.axe.mvp.BasePresenter

class LearnPresenter :
    BasePresenter<VideoModel, LearnContract.View>(), LearnContract.Presenter {
    override fun createModel(): VideoModel {
        return VideoModelImpl()
    }

    override fun getSurvey(company_id: Int, page: Int) {
        mModel?.getSurvey(company_id, page)?.ss(
            mModel,
            mView,
            false
        ) {
            mView?.showContent(it.data)
        }
    }
}
