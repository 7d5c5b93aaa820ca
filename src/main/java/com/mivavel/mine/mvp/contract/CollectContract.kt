/*
 * Pairs a view that shows one ResCollect with a presenter offering three paged lists, collected,
 * browsed and liked, each selected by table name.
 */
package com.mivavel.mine.mvp.contract

import com.talratra.axe.enity.ResCollect
import com.talratra.axe.mvp.IPresenter
import com.talratra.axe.mvp.IView

interface CollectContract {

    interface View : IView {

        fun showContent(resCollect: ResCollect)

    }

    interface Presenter : IPresenter<View> {

        fun getCollect(tableName: String, page: Int)
        fun getBrowseList(tableName: String, page: Int)
        fun getLikeList(tableName: String, page: Int)
    }

}
