/*
 * Presenter for the home screen: requests go through a HomeModelImpl, and each response's data
 * goes to the matching view method. The category call passes catId and page straight on, and the
 * model sets the page size.
 */
package com.mivavel.home.mvp.presenter

import com.mivavel.home.mvp.contract.HomeContract
import com.mivavel.home.mvp.model.HomeModel
import com.mivavel.home.mvp.model.HomeModelImpl
import com.talratra.axe.http.rx.ss
import com.talratra.axe.mvp.BasePresenter

class HomePresenter : BasePresenter<HomeModel, HomeContract.View>(), HomeContract.Presenter {
    override fun createModel(): HomeModel {
        return HomeModelImpl()
    }

    override fun getIndex() {
        mModel?.getIndex()?.ss(mModel, mView,false) {
            mView?.showContent(it.data)
        }
    }

    override fun getCatArticle(catId: Int, page: Int) {
        mModel?.getCatArticle(catId,page)?.ss(mModel, mView,false) {
            mView?.showCatArticle(it.data)
        }
    }
}
