/*
 * Fetches search data through a HomeModel: hot search terms go to showHot and keyword results go
 * to showContent.
 */
package com.mivavel.home.mvp.presenter

import com.mivavel.home.mvp.contract.SearchContract
import com.mivavel.home.mvp.model.HomeModel
import com.mivavel.home.mvp.model.HomeModelImpl
import com.talratra.axe.http.rx.ss
import com.talratra.axe.mvp.BasePresenter

class SearchPresenter : BasePresenter<HomeModel, SearchContract.View>(), SearchContract.Presenter {
    override fun createModel(): HomeModel = HomeModelImpl()

    override fun getSearchHot() {
        mModel?.getSearchHot()?.ss(mModel, mView, false) { result ->
            mView?.showHot(result.data)
        }
    }

    /**
     * Only result.data.list reaches the view. The keyword, listType and page are forwarded exactly
     * as given.
     */
    override fun getSearch(keyword: String, listType: Int, page: Int) {
        mModel?.getSearch(keyword, listType, page)?.ss(mModel, mView, false) { result ->
            mView?.showContent(result.data.list)
        }
    }
}
