/*
 * Fetches the group list and a paged getLearnYes list from KnowModel, sending the first to
 * showTeam and the second to showContent; the two calls are independent, so they can be made in
 * any order.
 */
package com.mivavel.know.mvp.presenter

import com.mivavel.know.mvp.contract.KnowContract
import com.mivavel.know.mvp.model.KnowModel
import com.mivavel.know.mvp.model.KnowModelImpl
import com.talratra.axe.http.rx.ss
import com.talratra.axe.mvp.BasePresenter

class KnowPresenter : BasePresenter<KnowModel, KnowContract.View>(),KnowContract.Presenter {
    override fun createModel(): KnowModel = KnowModelImpl()

    override fun getGroupList() {
        mModel?.getGroupList()
            ?.ss(mModel,mView,false) { mView?.showTeam(it.data) }
    }

    override fun getLearnYes(page: Int) {
        mModel?.getLearnYes(page)
            ?.ss(mModel,mView,false) { mView?.showContent(it.data) }
    }


}
