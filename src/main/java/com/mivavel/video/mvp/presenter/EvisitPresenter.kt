/*
 * Serves the visit screen through a VideoModelImpl: each method calls the model, passes the
 * Observable to ss with mModel, mView and false, and in the trailing lambda hands it.data to the
 * matching view method. Because of the safe calls, a null mModel skips the request and a null
 * mView drops the result.
 */
package com.mivavel.video.mvp.presenter

import com.mivavel.video.mvp.contract.EvisitContract
import com.mivavel.video.mvp.model.VideoModel
import com.mivavel.video.mvp.model.VideoModelImpl
import com.talratra.axe.http.rx.ss
import com.talratra.axe.mvp.BasePresenter

class EvisitPresenter :
    BasePresenter<VideoModel, EvisitContract.View>(), EvisitContract.Presenter {
    override fun createModel(): VideoModel {
        return VideoModelImpl()
    }

    override fun getVisit(company_id: Int, page: Int) {
        mModel?.getVisit(company_id, page)?.ss(
            mModel,
            mView,
            false
        ) {
            mView?.showContent(it.data)
        }
    }

    override fun getVisitDetail(id: Int) {
        mModel?.getVisitDetail(id)?.ss(
            mModel,
            mView,
            false
        ) {
            mView?.showVisit(it.data)
        }
    }

    override fun getVisitback(id: Int, content: String) {
        mModel?.getVisitback(id, content)?.ss(
            mModel,
            mView,
            false
        ) {
            // The reply's payload is not read; showBack takes no data.
            mView?.showBack()
        }
    }


}
