/*
 * Requests one page of special-case content for the given obj_type and id, then hands result.data
 * to the view's showContent; if the model is null, nothing is requested.
 */
package com.mivavel.home.mvp.presenter

import com.mivavel.home.mvp.contract.SpecialContract
import com.mivavel.home.mvp.model.HomeModel
import com.mivavel.home.mvp.model.HomeModelImpl
import com.talratra.axe.http.rx.ss
import com.talratra.axe.mvp.BasePresenter

class SpecialPresenter : BasePresenter<HomeModel, SpecialContract.View>(), SpecialContract.Presenter {
    override fun createModel(): HomeModel = HomeModelImpl()

    override fun getSpecialCase(obj_type: Int, id: Int, page: Int) {
        mModel?.getSpecialCase(obj_type, id, page)?.ss(mModel, mView, false) { result ->
            mView?.showContent(result.data)
        }
    }
}
