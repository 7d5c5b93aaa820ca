/*
 * Defines the view and presenter pair for columns: getColumn feeds showContent with a list, and
 * getFocusOn for one department feeds showFocus with a single FocusOnData.
 */
package com.mivavel.home.mvp.contract

import com.talratra.axe.enity.ColumnData
import com.talratra.axe.enity.FocusOnData
import com.talratra.axe.mvp.IPresenter
import com.talratra.axe.mvp.IView

interface ColumnContract {
    interface View : IView {
        fun showContent(columnData: List<ColumnData>)

        fun showFocus(focusOnData:FocusOnData)
    }

    interface Presenter : IPresenter<View> {
        fun getColumn()

        fun getFocusOn(departmentId:Int)
    }
}
