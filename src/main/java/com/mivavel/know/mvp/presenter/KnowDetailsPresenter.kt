/*
 * Loads the details screen's data through KnowModel: group focus and info, company details and
 * collect, and one bulletin per company, each routed to a view method. getGroupFocusOn and
 * getCompanyCollect both deliver to showFocus, so the view receives those two results through one
 * method and must handle either. The calls share no state here and may be made in any order.
 */
package com.mivavel.know.mvp.presenter

import com.mivavel.know.mvp.contract.KnowDetailsContract
import com.mivavel.know.mvp.model.KnowModel
import com.mivavel.know.mvp.model.KnowModelImpl
import com.talratra.axe.http.rx.ss
import com.talratra.axe.mvp.BasePresenter

class KnowDetailsPresenter : BasePresenter<KnowModel, KnowDetailsContract.View>(),KnowDetailsContract.Presenter {
    override fun createModel(): KnowModel = KnowModelImpl()

    override fun getGroupFocusOn(groupId: Int) {
        mModel?.getGroupFocusOn(groupId)
            ?.ss(mModel,mView,false) { mView?.showFocus(it.data) }
    }

    override fun getGroupInfo(id: Int) {
        mModel?.getGroupInfo(id)
            ?.ss(mModel,mView,false) { mView?.showContent(it.data) }
    }

    override fun getCompanyDetails(id: Int) {
        mModel?.getCompanyDetails(id)
            ?.ss(mModel,mView,false) { mView?.showCompany(it.data) }
    }

    override fun getCompanyCollect(id: Int) {
        mModel?.getCompanyCollect(id)
            ?.ss(mModel,mView,false) { mView?.showFocus(it.data) }
    }

    override fun getBulletinOne(company_id: Int) {
        mModel?.getBulletinOne(company_id)
            ?.ss(mModel,mView,false) { mView?.showBulletinOne(it.data) }
    }
}
