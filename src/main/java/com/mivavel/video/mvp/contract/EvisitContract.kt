/*
 * Declares the visit screen's contract: getVisit results go to showContent as ResVisitData,
 * getVisitDetail results to showVisit as VisitData, and getVisitback ends in showBack with no
 * data.
 */
package com.mivavel.video.mvp.contract

import com.mivavel.video.enity.ResVisitData
import com.mivavel.video.enity.VisitData
import com.talratra.axe.mvp.IPresenter
import com.talratra.axe.mvp.IView

interface EvisitContract {
    interface Presenter : IPresenter<View> {
        fun getVisit(company_id: Int, page: Int)
        fun getVisitDetail(id: Int)
        fun getVisitback(id: Int, content: String)
    }

    interface View : IView {
        fun showContent(resVisitData: ResVisitData)
        fun showVisit(visitData: VisitData)
        fun showBack()

    }
}
