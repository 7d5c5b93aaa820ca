/*
 * Defines the view and presenter pair for one live item: getLiveDetails by id yields LiveResData
 * for showContent.
 */
package com.mivavel.home.mvp.contract

import com.mivavel.home.api.LiveResData
import com.talratra.axe.mvp.IPresenter
import com.talratra.axe.mvp.IView

interface LiveDetailsContract {
    interface View : IView {
        fun showContent(liveResData: LiveResData)

    }

    interface Presenter : IPresenter<View> {
        fun getLiveDetails(id:Int)

    }
}
