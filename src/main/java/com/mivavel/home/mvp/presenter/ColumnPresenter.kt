/*
 * Presenter for columns: it creates a HomeModelImpl as its model and routes the data field of
 * getColumn responses to showContent and of getFocusOn responses to showFocus. While mModel is
 * null the ?. chain makes no request.
 */
package com.mivavel.home.mvp.presenter

import com.mivavel.home.mvp.contract.ColumnContract
import com.mivavel.home.mvp.model.HomeModel
import com.mivavel.home.mvp.model.HomeModelImpl
import com.talratra.axe.http.rx.ss
import com.talratra.axe.mvp.BasePresenter

class ColumnPresenter : BasePresenter<HomeModel, ColumnContract.View>(), ColumnContract.Presenter {
    override fun createModel(): HomeModel {
        return HomeModelImpl()
    }

    override fun getColumn() {
        mModel?.getColumn()?.ss(mModel, mView,false) {
            mView?.showContent(it.data)
        }
    }

    override fun getFocusOn(departmentId:Int) {
        mModel?.getFocusOn(departmentId)?.ss(mModel, mView,false) {
            mView?.showFocus(it.data)
        }
    }
}
