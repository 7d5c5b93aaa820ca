/*
 * Implements HomeModel by forwarding each call to the HomeApi Retrofit service obtained through
 * RetrofitHelper.getInstance(), with arguments passed on in the same order. Paged methods append
 * the fixed page size as the last argument, so getSearch("news", 2, 3) becomes
 * HomeApi.getSearch("news", 2, 3, 20), while unpaged ones such as getIndex send no size. Nothing
 * here subscribes to the returned Observable or adds threading or error handling; the caller
 * decides how it runs. The service is looked up again on every call instead of being kept in a
 * field.
 */
package com.mivavel.home.mvp.model

import com.mivavel.home.api.HomeApi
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
import com.talratra.axe.http.helper.RetrofitHelper
import com.talratra.axe.mvp.BaseModel

import io.reactivex.Observable

/**
 * Paged requests always ask for 20 items per page.
 */
class HomeModelImpl : BaseModel(),HomeModel{
    /**
     * page is passed through unchanged, so whether numbering starts at 0 or 1 is whatever HomeApi
     * expects.
     */
    override fun getFind(page: Int): Observable<HttpResult<RecResBody>?> {
        return RetrofitHelper.getInstance().create(HomeApi::class.java).getFind(page,20)
    }
    override fun getRecommend(page: Int): Observable<HttpResult<RecResBody>?> {
        return RetrofitHelper.getInstance().create(HomeApi::class.java).getRecommend(page,20)
    }

    override fun getSearchHot(): Observable<HttpResult<List<SearchBq>>?> {
        return RetrofitHelper.getInstance().create(HomeApi::class.java).getSearchHot()
    }
    override fun getBanner(): Observable<HttpResult<BannerData>?> {
        return RetrofitHelper.getInstance().create(HomeApi::class.java).getBanner()
    }

    /**
     * keyword is not trimmed or checked, so an empty string is forwarded as is.
     */
    override fun getSearch(keyword: String, listType: Int, page: Int):  Observable<HttpResult<ResData>?> {
        return RetrofitHelper.getInstance().create(HomeApi::class.java).getSearch(keyword,listType,page,20)
    }

    override fun getFocusOnList(): Observable<HttpResult<List<FocusOnData>>?> {
        return RetrofitHelper.getInstance().create(HomeApi::class.java).getFocusOnList()
    }

    override fun getColumn(): Observable<HttpResult<List<ColumnData>>?> {
        return RetrofitHelper.getInstance().create(HomeApi::class.java).getColumn()
    }

    /**
     * A single department lookup, so no page size is sent.
     */
    override fun getFocusOn(departmentId: Int): Observable<HttpResult<FocusOnData>?> {
        return RetrofitHelper.getInstance().create(HomeApi::class.java).getFocusOn(departmentId)
    }
    /**
     * Four arguments reach HomeApi: department 5, type 1 and page 2 become getTypeArticle(5, 1, 2,
     * 20).
     */
    override fun getTypeArticle(departmentId: Int, listType: Int, page: Int): Observable<HttpResult<List<Article>?>?> {
        return RetrofitHelper.getInstance().create(HomeApi::class.java).getTypeArticle(departmentId,listType,page,20)
    }

    override fun getIndex(): Observable<HttpResult<IndexData>?> {
        return RetrofitHelper.getInstance().create(HomeApi::class.java).getIndex()
    }

    override fun getCatArticle(catId: Int, page: Int): Observable<HttpResult<ResData>?> {
        return RetrofitHelper.getInstance().create(HomeApi::class.java).getCatArticle(catId,page,20)
    }

    override fun getAlerts(company_id: Int, page: Int): Observable<HttpResult<ResFlashData>?> {
        return RetrofitHelper.getInstance().create(HomeApi::class.java).getAlerts(company_id,page,20)
    }

    override fun getSpeaial(page: Int): Observable<HttpResult<ResFlashData>?> {
        return RetrofitHelper.getInstance().create(HomeApi::class.java).getSpeaial(page,20)
    }

    /**
     * obj_type, id and page keep their order, and 20 is appended after them.
     */
    override fun getSpecialCase(obj_type: Int, id: Int, page: Int): Observable<HttpResult<ResSpCaseData>?> {
        return RetrofitHelper.getInstance().create(HomeApi::class.java).getSpecialCase(obj_type,id,page,20)
    }

    override fun getLiveGroupList(): Observable<HttpResult<List<Groups>>?> {
        return RetrofitHelper.getInstance().create(HomeApi::class.java).getLiveGroupList()
    }
    override fun getLiveDetails(id: Int): Observable<HttpResult<LiveResData>?> {
        return RetrofitHelper.getInstance().create(HomeApi::class.java).getLiveDetails(id)
    }

    /**
     * Unpaged even though it is keyed by group like getLivePlayList below; only group_id is sent.
     */
    override fun getAppointList(group_id: Int): Observable<HttpResult<LiveYgData>?> {
        return RetrofitHelper.getInstance().create(HomeApi::class.java).getAppointList(group_id)
    }

    /**
     * The same group_id as getAppointList plus a page, with 20 appended.
     */
    override fun getLivePlayList(group_id: Int, page: Int): Observable<HttpResult<LiveZbData>?> {
        return RetrofitHelper.getInstance().create(HomeApi::class.java).getLivePlayList(group_id,page,20)
    }
}
