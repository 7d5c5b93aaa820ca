/*
 * Sends article, case and video queries for one group, company and page to KnowModel, all ending
 * in showContent, and adds getCompanySpeaial, which takes only a company id and page and reports
 * to showSp instead.
 */
package com.mivavel.know.mvp.presenter

import com.mivavel.know.mvp.contract.TeamArticleContract
import com.mivavel.know.mvp.model.KnowModel
import com.mivavel.know.mvp.model.KnowModelImpl
import com.talratra.axe.http.rx.ss
import com.talratra.axe.mvp.BasePresenter

class TeamArticlePresenter : BasePresenter<KnowModel, TeamArticleContract.View>(),TeamArticleContract.Presenter {
    override fun createModel(): KnowModel = KnowModelImpl()

    override fun getQueryArticle(group_id: Int, company_id: Int, page: Int) {
        mModel?.getQueryArticle(group_id, company_id, page)
            ?.ss(mModel, mView, false) { mView?.showContent(it.data) }
    }

    override fun getQueryCase(group_id: Int, company_id: Int, page: Int) {
        mModel?.getQueryCase(group_id, company_id, page)
            ?.ss(mModel, mView, false) { mView?.showContent(it.data) }
    }

    override fun getQueryVideo(group_id: Int, company_id: Int, page: Int) {
        mModel?.getQueryVideo(group_id, company_id, page)
            ?.ss(mModel, mView, false) { mView?.showContent(it.data) }

    }

    /**
     * No group id is sent for this query, and its results go to showSp rather than showContent, so
     * the view keeps them apart from the other three lists.
     */
    override fun getCompanySpeaial(company_id: Int, page: Int) {
        mModel?.getCompanySpeaial(company_id,page)
            ?.ss(mModel, mView, false) { mView?.showSp(it.data) }
    }
}
