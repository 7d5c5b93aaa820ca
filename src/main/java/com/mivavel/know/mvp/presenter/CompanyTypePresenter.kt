/*
 * Sends article, case or video queries for one group, company and page to KnowModel, and passes
 * each response's data to showContent, so all three kinds share one view callback.
 */
package com.mivavel.know.mvp.presenter

import com.mivavel.know.mvp.contract.CompanyTypeContract
import com.mivavel.know.mvp.model.KnowModel
import com.mivavel.know.mvp.model.KnowModelImpl
import com.talratra.axe.http.rx.ss
import com.talratra.axe.mvp.BasePresenter

class CompanyTypePresenter : BasePresenter<KnowModel, CompanyTypeContract.View>(),CompanyTypeContract.Presenter {
    override fun createModel(): KnowModel = KnowModelImpl()

    override fun getQueryArticle(group_id: Int, company_id: Int, page: Int) {
        // With mModel null no request is made, and mView is read again inside the callback, so a
        // view that is gone by then gets nothing.
        mModel?.getQueryArticle(group_id,company_id,page)
                ?.ss(mModel, mView, false) { mView?.showContent(it.data) }
    }

    override fun getQueryCase(group_id: Int, company_id: Int, page: Int) {
        mModel?.getQueryCase(group_id,company_id,page)
                ?.ss(mModel, mView, false) { mView?.showContent(it.data) }
    }

    override fun getQueryVideo(group_id: Int, company_id: Int, page: Int) {
        mModel?.getQueryVideo(group_id,company_id,page)
                ?.ss(mModel, mView, false) { mView?.showContent(it.data) }
    }
}
