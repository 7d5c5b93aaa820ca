/*
 * Pairs a details view with five presenter requests. By KnowModel's return types, getGroupInfo
 * yields ColumnChild and getCompanyDetails yields CompanyData. getGroupFocusOn and
 * getCompanyCollect both yield FocusOnData, matching the single showFocus method. getBulletinOne
 * yields AlertsData for showBulletinOne.
 */
package com.mivavel.know.mvp.contract

import com.talratra.axe.enity.AlertsData
import com.talratra.axe.enity.ColumnChild
import com.talratra.axe.enity.CompanyData
import com.talratra.axe.enity.FocusOnData
import com.talratra.axe.mvp.IPresenter
import com.talratra.axe.mvp.IView

interface KnowDetailsContract {
    interface View :IView{
        fun showContent(columnChild: ColumnChild)
        fun showFocus(focusOnData: FocusOnData)
        fun showCompany(companyData: CompanyData)
        fun showBulletinOne(alertsData: AlertsData)
    }
    interface Presenter:IPresenter<View>{
        fun getGroupInfo(id:Int)
        fun getGroupFocusOn(groupId:Int)
        fun getCompanyDetails(id:Int)
        fun getCompanyCollect(id:Int)
        fun getBulletinOne(company_id:Int)
    }
}
