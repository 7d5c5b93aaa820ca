/*
 * Defines the view and presenter pair for special cases: getSpecialCase pages by object type and
 * id and delivers ResSpCaseData to showContent.
 */
package com.mivavel.home.mvp.contract

import com.talratra.axe.enity.ResSpCaseData
import com.talratra.axe.mvp.IPresenter
import com.talratra.axe.mvp.IView

interface SpecialContract {
    interface View : IView {
        fun showContent(resSpCaseData: ResSpCaseData)

    }

    interface Presenter : IPresenter<View> {
        fun getSpecialCase(obj_type: Int, id: Int, page: Int)
    }
}
