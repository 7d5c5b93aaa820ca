/*
 * Pairs a view that shows one ResData with a presenter offering three paged queries (video, case
 * and article), each filtered by group and company ids.
 */
package com.mivavel.know.mvp.contract

import com.talratra.axe.enity.ResData
import com.talratra.axe.mvp.IPresenter
import com.talratra.axe.mvp.IView

interface CompanyTypeContract {
    interface View : IView {
        fun showContent(resData: ResData)
    }

    interface Presenter : IPresenter<View> {
        fun getQueryVideo(group_id: Int, company_id: Int,page:Int)
        fun getQueryCase(group_id: Int, company_id: Int,page:Int)
        fun getQueryArticle(group_id: Int, company_id: Int,page:Int)
    }
}
