/*
 * Pairs a view with a presenter whose requests match its types: getLearnYes pages AcademicData and
 * getGroupList returns the ColumnData list shown by showTeam.
 */
package com.mivavel.know.mvp.contract

import com.talratra.axe.enity.AcademicData
import com.talratra.axe.enity.ColumnData
import com.talratra.axe.mvp.IPresenter
import com.talratra.axe.mvp.IView

interface KnowContract {
    interface View:IView{
        fun showContent(academicData: AcademicData)
        fun showTeam(columnData: List<ColumnData>)
    }
    interface Presenter:IPresenter<View>{
        fun getLearnYes(page:Int)
        fun getGroupList()
    }
}
