/*
 * Presenter for the alerts screen: both requests go to a HomeModelImpl created in createModel and
 * hand the response's data to the same showContent, so the view cannot tell which request produced
 * it. When mModel is null the ?. chain makes no request, and when mView is null nothing is shown.
 */
package com.mivavel.home.mvp.presenter

import com.mivavel.home.mvp.contract.AlertsContract
import com.mivavel.home.mvp.model.HomeModel
import com.mivavel.home.mvp.model.HomeModelImpl
import com.talratra.axe.http.rx.ss
import com.talratra.axe.mvp.BasePresenter

class AlertsPresenter : BasePresenter<HomeModel, AlertsContract.View>(), AlertsContract.Presenter {
    override fun createModel(): HomeModel {
        return HomeModelImpl()
    }

    override fun getAlerts(company_id: Int, page: Int) {
        mModel?.getAlerts(company_id,page)?.ss(mModel, mView, false) {
            mView?.showContent(it.data)
        }
    }

    override fun getSpeaial(page: Int) {
        mModel?.getSpeaial(page)?.ss(mModel, mView, false) {
            mView?.showContent(it.data)
        }
    }
}
