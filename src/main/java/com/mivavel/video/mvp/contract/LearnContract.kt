/*
 * Pairs a survey request, keyed by company_id and page, with a view method that receives the whole
 * ResResearchData result.
 */
package com.mivavel.video.mvp.contract

import com.mivavel.video.enity.ResResearchData
import com.talratra.axe.mvp.IPresenter
import com.talratra.axe.mvp.IView

interface LearnContract {
    interface Presenter : IPresenter<View> {
        fun getSurvey(company_id: Int, page: Int)
    }

    interface View : IView {
        fun showContent(resResearchData: ResResearchData)
    }
}
