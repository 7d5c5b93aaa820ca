/*
 * Repeats the three paged ResData queries of the company-type contract and adds getCompanySpeaial,
 * which by KnowModel's types returns ResFlashData matching showSp. Every request takes a page
 * number.
 */
package com.mivavel.know.mvp.contract

import com.talratra.axe.enity.ResData
import com.talratra.axe.enity.ResFlashData
import com.talratra.axe.mvp.IPresenter
import com.talratra.axe.mvp.IView

interface TeamArticleContract {
    interface View:IView{
        fun showContent(resData: ResData)
        fun showSp(messageData: ResFlashData)
    }
    interface Presenter:IPresenter<View>{
        fun getQueryVideo(group_id: Int, company_id: Int, page: Int)
        fun getQueryCase(group_id: Int, company_id: Int, page: Int)
        fun getQueryArticle(group_id: Int, company_id: Int, page: Int)
        fun getCompanySpeaial(company_id: Int,page: Int)
    }
}
