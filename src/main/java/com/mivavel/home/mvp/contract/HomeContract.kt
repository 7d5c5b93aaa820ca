/*
 * Defines the view and presenter pair for the home screen: getIndex loads the index data, and
 * getCatArticle loads one page of a category, which showCatArticle renders.
 */
package com.mivavel.home.mvp.contract

import com.talratra.axe.enity.IndexData
import com.talratra.axe.enity.ResData
import com.talratra.axe.mvp.IPresenter
import com.talratra.axe.mvp.IView

interface HomeContract {
    interface View : IView {
        /**
         * Fed by getIndex.
         */
        fun showContent(indexData:IndexData)
        fun showCatArticle(article: ResData)
    }

    interface Presenter : IPresenter<View> {
        fun getIndex()

        fun getCatArticle(catId: Int, page: Int)
    }
}
