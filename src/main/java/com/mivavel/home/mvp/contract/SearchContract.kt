/*
 * Defines the view and presenter pair for search: getSearchHot supplies SearchBq entries to
 * showHot, and getSearch pages results by keyword and list type into showContent.
 */
package com.mivavel.home.mvp.contract

import com.talratra.axe.enity.Article
import com.talratra.axe.enity.SearchBq
import com.talratra.axe.mvp.IPresenter
import com.talratra.axe.mvp.IView

interface SearchContract {
    interface View : IView {
        fun showContent(article: List<Article>)

        fun showHot(s: List<SearchBq>)
    }

    interface Presenter : IPresenter<View> {
        fun getSearchHot()

        fun getSearch(keyword:String, listType:Int,page:Int)
    }
}
