/*
 * Presenter for live details: it asks the HomeModelImpl model for one item by id and passes the
 * response's data to showContent. The ?. chain skips the request when mModel is null.
 */
package com.mivavel.home.mvp.presenter

import com.mivavel.home.mvp.contract.LiveDetailsContract
import com.mivavel.home.mvp.model.HomeModel
import com.mivavel.home.mvp.model.HomeModelImpl
import com.talratra.axe.http.rx.ss
import com.talratra.axe.mvp.BasePresenter

class LiveDetailsPresenter : BasePresenter<HomeModel, LiveDetailsContract.View>(), LiveDetailsContract.Presenter {
    override fun createModel(): HomeModel {
        return HomeModelImpl()
    }

    override fun getLiveDetails(id: Int) {
        mModel?.getLiveDetails(id)?.ss(mModel, mView,false) {
            mView?.showContent(it.data)
        }
    }
}
