/*
 * Declares the home module's data requests, each returning an RxJava Observable of HttpResult that
 * wraps the payload. The HttpResult itself is typed nullable, so subscribers must handle a missing
 * result. Methods with a page parameter are paged, but the page size is not part of this
 * interface; the implementation fixes it. Presenters in this module create HomeModelImpl as the
 * implementation in createModel.
 */
package com.mivavel.home.mvp.model

import com.mivavel.home.api.LiveResData
import com.mivavel.home.api.LiveYgData
import com.mivavel.home.api.LiveZbData
import com.talratra.axe.enity.Article
import com.talratra.axe.enity.BannerData
import com.talratra.axe.enity.ColumnData
import com.talratra.axe.enity.FocusOnData
import com.talratra.axe.enity.Groups
import com.talratra.axe.enity.HttpResult
import com.talratra.axe.enity.IndexData
import com.talratra.axe.enity.RecResBody
import com.talratra.axe.enity.ResData
import com.talratra.axe.enity.ResFlashData
import com.talratra.axe.enity.ResSpCaseData
import com.talratra.axe.enity.SearchBq
import com.talratra.axe.mvp.IModel

import io.reactivex.Observable

interface HomeModel:IModel {
    fun getRecommend(page: Int): Observable<HttpResult<RecResBody>?>

    fun getFind(page: Int): Observable<HttpResult<RecResBody>?>

    fun getSearchHot(): Observable<HttpResult<List<SearchBq>>?>

    fun getFocusOnList():Observable<HttpResult<List<FocusOnData>>?>

    fun getColumn():Observable<HttpResult<List<ColumnData>>?>

    fun getLiveGroupList():Observable<HttpResult<List<Groups>>?>

    fun getFocusOn(departmentId:Int):Observable<HttpResult<FocusOnData>?>

    /**
     * The extra ? on the list means a present HttpResult may still carry no list, so callers must
     * null-check both levels.
     */
    fun getTypeArticle(departmentId:Int, listType:Int,page: Int):Observable<HttpResult<List<Article>?>?>

    fun getBanner(): Observable<HttpResult<BannerData>?>

    fun getSearch(keyword:String, listType:Int,page:Int):Observable<HttpResult<ResData>?>

    fun getIndex():Observable<HttpResult<IndexData>?>

    fun getCatArticle(catId: Int,page: Int):Observable<HttpResult<ResData>?>

    fun getAlerts(company_id: Int,page: Int):Observable<HttpResult<ResFlashData>?>

    fun getSpeaial(page: Int):Observable<HttpResult<ResFlashData>?>

    fun getSpecialCase(obj_type: Int,id: Int,page: Int):Observable<HttpResult<ResSpCaseData>?>

    /**
     * Unlike getLivePlayList, this takes only the group id and has no page parameter.
     */
    fun getAppointList(group_id: Int):Observable<HttpResult<LiveYgData>?>

    fun getLivePlayList(group_id: Int,page: Int):Observable<HttpResult<LiveZbData>?>

    fun getLiveDetails(id: Int):Observable<HttpResult<LiveResData>?>

}
