/*
 * Defines the view and presenter pair for alert lists: the presenter fetches one page by company
 * or one page without it, and both results arrive as ResFlashData.
 */
package com.mivavel.home.mvp.contract

import com.talratra.axe.enity.ResFlashData
import com.talratra.axe.mvp.IPresenter
import com.talratra.axe.mvp.IView

interface AlertsContract {
    interface View : IView {
        /**
         * Receives the results of both getAlerts and getSpeaial.
         */
        fun showContent(messageData: ResFlashData)
    }

    interface Presenter : IPresenter<View> {
        fun getAlerts(company_id: Int, page: Int)

        fun getSpeaial(page: Int)
    }
}
