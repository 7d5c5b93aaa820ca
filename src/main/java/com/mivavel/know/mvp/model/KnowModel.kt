/*
 * Declares the data layer for these screens. Each method returns an RxJava Observable of
 * HttpResult, so callers subscribe and then read the decoded payload from data. Paged methods take
 * only a page number here, and the page size is left to the implementation. The two group-list
 * methods take no arguments, while the others take a group, company or item id.
 */
package com.mivavel.know.mvp.model

import com.mivavel.know.enity.HttpResult
import com.mivavel.know.enity.TeamData
import com.talratra.axe.enity.AcademicData
import com.talratra.axe.enity.AlertsData
import com.talratra.axe.enity.ColumnChild
import com.talratra.axe.enity.ColumnData
import com.talratra.axe.enity.CompanyData
import com.talratra.axe.enity.FocusOnData
import com.talratra.axe.enity.MyCollegeData
import com.talratra.axe.enity.ResData
import com.talratra.axe.enity.ResFlashData
import com.talratra.axe.mvp.IModel
import io.reactivex.Observable

interface KnowModel : IModel {
    fun getKnowGroup(): Observable<HttpResult<List<TeamData>>>
    fun getGroupList(): Observable<HttpResult<List<ColumnData>>>
    fun getGroupFocusOn(groupId:Int): Observable<HttpResult<FocusOnData>>
    fun getGroupInfo(id:Int):Observable<HttpResult<ColumnChild>>
    fun getCollege(page: Int):Observable<HttpResult<List<ColumnChild>>>
    fun getMyCollege(page: Int):Observable<HttpResult<MyCollegeData>>
    fun getLearnNo(page: Int):Observable<HttpResult<AcademicData>>
    fun getLearnYes(page: Int):Observable<HttpResult<AcademicData>>
    /**
     * These three queries share one signature and one ResData result, so a caller can switch
     * between them without changing how it handles the result.
     */
    fun getQueryVideo(group_id: Int, company_id: Int, page: Int):Observable<HttpResult<ResData>>
    fun getQueryCase(group_id: Int, company_id: Int, page: Int):Observable<HttpResult<ResData>>
    fun getQueryArticle(group_id: Int, company_id: Int, page: Int):Observable<HttpResult<ResData>>
    fun getCompanyDetails(id:Int):Observable<HttpResult<CompanyData>>
    fun getCompanySpeaial(company_id: Int,page: Int):Observable<HttpResult<ResFlashData>>
    fun getCompanyCollect(id:Int):Observable<HttpResult<FocusOnData>>
    fun getBulletinOne(company_id: Int):Observable<HttpResult<AlertsData>>
}
