/*
 * Declares the Retrofit endpoints used for groups, colleges, articles, cases, videos, specials,
 * learning lists, departments, companies and bulletins. Each method returns an RxJava Observable
 * of HttpResult wrapping its payload type. Retrofit builds these as cold Observables, so no
 * request goes out until one is subscribed. The paged methods take page and limit, and which page
 * number comes first is left to the caller and the server.
 */
package com.mivavel.know.api

import com.mivavel.know.enity.HttpResult
import com.mivavel.know.enity.TeamData
import com.talratra.axe.enity.AcademicData
import com.talratra.axe.enity.AlertsData
import com.talratra.axe.enity.Article
import com.talratra.axe.enity.ColumnChild
import com.talratra.axe.enity.ColumnData
import com.talratra.axe.enity.CompanyData
import com.talratra.axe.enity.FocusOnData
import com.talratra.axe.enity.MyCollegeData
import com.talratra.axe.enity.ResData
import com.talratra.axe.enity.ResFlashData

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface KnowApi {
    /**
     * This posts with no parameters and no form body.
     */
    @POST("group/know_group")
    fun getKnowGroup(): Observable<HttpResult<List<TeamData>>>

    /**
     * FormUrlEncoded must go with any Field parameters, because Retrofit rejects a Field without
     * it when it builds the method, so every form method here keeps it.
     */
    @FormUrlEncoded
    @POST("group/collect")
    fun getGroupFocusOn(
            @Field("id") groupId: Int
    ): Observable<HttpResult<FocusOnData>>

    /**
     * Both college lists are GET requests, so page and limit travel as URL query parameters, not
     * as body fields.
     */
    @GET("group/college_list")
    fun getCollege(
            @Query("page") page: Int,
            @Query("limit") limit: Int
    ): Observable<HttpResult<List<ColumnChild>>>

    @GET("group/my_college_list")
    fun getMyCollege(
            @Query("page") page: Int,
            @Query("limit") limit: Int
    ): Observable<HttpResult<MyCollegeData>>

    @POST("group/group_list")
    fun getGroupList(): Observable<HttpResult<List<ColumnData>>>

    @FormUrlEncoded
    @POST("group/detail")
    fun getGroupInfo(
            @Field("id") id: Int
    ): Observable<HttpResult<ColumnChild>>

    /**
     * Articles, cases and videos share this four-field form and the ResData result and differ only
     * in path. Both group_id and company_id are always sent.
     */
    @FormUrlEncoded
    @POST("article/index")
    fun getQueryArticle(
            @Field("group_id") group_id: Int,
            @Field("company_id") company_id: Int,
            @Field("page") page: Int,
            @Field("limit") limit: Int
    ): Observable<HttpResult<ResData>>

    @FormUrlEncoded
    @POST("cases/index")
    fun getQueryCase(
            @Field("group_id") group_id: Int,
            @Field("company_id") company_id: Int,
            @Field("page") page: Int,
            @Field("limit") limit: Int
    ): Observable<HttpResult<ResData>>

    /**
     * This sends no group_id and parses the response into ResFlashData instead of ResData.
     */
    @FormUrlEncoded
    @POST("special/index")
    fun getCompanySpeaial(
            @Field("company_id") company_id: Int,
            @Field("page") page: Int,
            @Field("limit") limit: Int
    ): Observable<HttpResult<ResFlashData>>


    @FormUrlEncoded
    @POST("video/index")
    fun getQueryVideo(
            @Field("group_id") group_id: Int,
            @Field("company_id") company_id: Int,
            @Field("page") page: Int,
            @Field("limit") limit: Int
    ): Observable<HttpResult<ResData>>

    @FormUrlEncoded
    @POST("index/learn_no")
    fun getLearnNo(
            @Field("page") page: Int,
            @Field("limit") limit: Int
    ): Observable<HttpResult<AcademicData>>

    /**
     * This takes the same page, limit and AcademicData as getLearnNo, with only the path
     * differing.
     */
    @FormUrlEncoded
    @POST("view/learn_index")
    fun getLearnYes(
            @Field("page") page: Int,
            @Field("limit") limit: Int
    ): Observable<HttpResult<AcademicData>>

    /**
     * The Article list comes straight inside HttpResult rather than wrapped in a data object.
     */
    @FormUrlEncoded
    @POST("department/lists")
    fun getDepartment(
            @Field("department_id") department_id: Int,
            @Field("list_type") list_type: Int,
            @Field("page") page: Int,
            @Field("limit") limit: Int
    ): Observable<HttpResult<MutableList<Article>>>

    @FormUrlEncoded
    @POST("company/detail")
    fun getCompanyDetails(
            @Field("id") id: Int
    ): Observable<HttpResult<CompanyData>>


    /**
     * This mirrors group/collect for companies and returns the same FocusOnData type.
     */
    @FormUrlEncoded
    @POST("company/collect")
    fun getCompanyCollect(
            @Field("id") id: Int
    ): Observable<HttpResult<FocusOnData>>

    @FormUrlEncoded
    @POST("bulletin/one_info")
    fun getBulletinOne(
            @Field("company_id") company_id: Int
    ): Observable<HttpResult<AlertsData>>

}
