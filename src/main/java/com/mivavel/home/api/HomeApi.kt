/*
 * Declares HTTP endpoints for Retrofit: each method maps to a path relative to the client's base
 * URL and returns an RxJava Observable that emits one HttpResult wrapping the typed payload.
 * Form-encoded methods send their @Field arguments as a form body, and the paged lists take page
 * and limit together. Only getLiveGroupList uses GET; every other call is a POST.
 */
package com.mivavel.home.api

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

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * Retrofit implements this interface at runtime through Retrofit.create, and a request goes out
 * only when a caller subscribes to the returned Observable.
 */
interface HomeApi {
    @POST("index/index")
    fun getIndex(): Observable<HttpResult<IndexData>?>

    @POST("index/findTop")
    fun getBanner(): Observable<HttpResult<BannerData>?>

    //预约直播列表
    @FormUrlEncoded
    @POST("live/appointList")
    fun getAppointList(@Field("group_id") group_id: Int): Observable<HttpResult<LiveYgData>?>

    /**
     * page and limit are forwarded unchanged here and in the other paged calls such as
     * getLivePlayList, getFind and getSearch; no bounds are checked on the client side.
     */
    @FormUrlEncoded
    @POST("index/index_article_video")
    fun getRecommend(@Field("page") page: Int, @Field("limit") limit: Int): Observable<HttpResult<RecResBody>?>

    //直播回放列表
    @FormUrlEncoded
    @POST("live/livePlayList")
    fun getLivePlayList(@Field("group_id") group_id: Int, @Field("page") page: Int, @Field("limit") limit: Int): Observable<HttpResult<LiveZbData>?>

    //直播栏目
    @GET("live/group_list")
    fun getLiveGroupList(): Observable<HttpResult<List<Groups>>?>

    /**
     * The cat_id field, sent together with page and limit, selects which ResData page is returned.
     */
    @FormUrlEncoded
    @POST("article/index")
    fun getCatArticle(@Field("cat_id") cat_id: Int, @Field("page") page: Int, @Field("limit") limit: Int): Observable<HttpResult<ResData>?>

    //直播间详情
    @FormUrlEncoded
    @POST("live/detail")
    fun getLiveDetails(@Field("id") id: Int): Observable<HttpResult<LiveResData>?>

    //栏目列表
    @POST("index/department_list")
    fun getColumn(): Observable<HttpResult<List<ColumnData>>?>

    /**
     * Despite its get prefix, this method POSTs a department_id to department_collect and returns
     * the resulting FocusOnData.
     */
    @FormUrlEncoded
    @POST("department/department_collect")
    fun getFocusOn(@Field("department_id") departmentId: Int): Observable<HttpResult<FocusOnData>?>

    //获取取关注列表
    @POST("department/collect_list")
    fun getFocusOnList(): Observable<HttpResult<List<FocusOnData>>?>

    /**
     * The keyword and listType arguments are sent as the keyword and list_type fields, and the
     * response shares the ResData type with getCatArticle.
     */
    @FormUrlEncoded
    @POST("search/index")
    fun getSearch(@Field("keyword") keyword: String, @Field("list_type") listType: Int, @Field("page") page: Int, @Field("limit") limit: Int): Observable<HttpResult<ResData>?>

    //发现
    @FormUrlEncoded
    @POST("index/findIndex")
    fun getFind(@Field("page") page: Int, @Field("limit") limit: Int): Observable<HttpResult<RecResBody>?>

    //根据栏目id获取栏目下的文章列表
    @FormUrlEncoded
    @POST("department/lists")
    fun getTypeArticle(@Field("department_id") departmentId: Int, @Field("list_type") listType: Int, @Field("page") page: Int, @Field("limit") limit: Int): Observable<HttpResult<List<Article>?>?>

    //热门搜索
    @POST("common/hot_search")
    fun getSearchHot(): Observable<HttpResult<List<SearchBq>>?>

    //速报
    @FormUrlEncoded
    @POST("bulletin/index")
    fun getAlerts(@Field("company_id") company_id: Int, @Field("page") page: Int, @Field("limit") limit: Int): Observable<HttpResult<ResFlashData>?>

    //专题
    @FormUrlEncoded
    @POST("special/index")
    fun getSpeaial(@Field("page") page: Int, @Field("limit") limit: Int): Observable<HttpResult<ResFlashData>?>

    //专题案例
    @FormUrlEncoded
    @POST("special/objList")
    fun getSpecialCase(@Field("obj_type") obj_type: Int, @Field("id") id: Int, @Field("page") page: Int, @Field("limit") limit: Int): Observable<HttpResult<ResSpCaseData>?>
}
