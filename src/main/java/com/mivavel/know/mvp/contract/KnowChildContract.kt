/*
 * Pairs a view displaying FocusOnData with a presenter that requests it for one group id.
 */
package com.mivavel.know.mvp.contract

import com.talratra.axe.enity.FocusOnData
import com.talratra.axe.mvp.IPresenter
import com.talratra.axe.mvp.IView

interface KnowChildContract {
    interface View : IView{
        fun showContent(focusOnData: FocusOnData)
    }
    interface Presenter : IPresenter<View>{
        fun getGroupFocusOn(groupId:Int)
    }
}
