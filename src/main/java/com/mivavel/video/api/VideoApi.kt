/*
 * Declares the Retrofit endpoints for the video, article, comment and survey screens. Each call
 * returns an RxJava Observable of the shared HttpResult wrapper around the response data. Most
 * requests are form-encoded POSTs whose @Field names become the form keys. The exceptions are
 * getSurveyAnswer, which sends an AnswerDataBody as the request body, getOnLearn, which posts with
 * no fields, and getQuickReply, which is a GET. Paths are relative, so the base URL of the
 * Retrofit instance decides the host. Paged endpoints take page and limit together, and the like,
 * collect and comment calls name their target by an id plus a table_name string.
 */
package com.mivavel.video.api

import com.mivavel.video.enity.AnswerDataBody
import com.mivavel.video.enity.LikeData
import com.mivavel.video.enity.ReplyList
import com.mivavel.video.enity.ResComment
import com.mivavel.video.enity.ResResearchData
import com.mivavel.video.enity.ResVisitData
import com.mivavel.video.enity.SurveyDetailData
import com.mivavel.video.enity.VisitData
import com.talratra.axe.enity.Article
import com.talratra.axe.enity.FocusOnData
import com.talratra.axe.enity.HttpResult
import com.talratra.axe.enity.VideoResBody

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

interface VideoApi {
    //获取视频列表
    @FormUrlEncoded
    @POST("video/videolist")
    fun getVideoList(@Field("department_id") departmentId: Int,
                     @Field("page") page: Int,
                     @Field("limit") limit: Int
    ): Observable<HttpResult<List<Article>>>

    //点赞
    @FormUrlEncoded
    @POST("like/like")
    fun getLike(@Field("id") id: Int,
                @Field("table_name") tableName: String): Observable<HttpResult<LikeData>>

    //收藏
    @FormUrlEncoded
    @POST("favorite/collect")
    fun getCollect(@Field("id") id: Int,
                   @Field("table_name") tableName: String): Observable<HttpResult<LikeData>>

    //关注部门
    @POST("department/learn_list")
    fun getOnLearn(): Observable<HttpResult<List<FocusOnData>>>

    //文章详情
    @FormUrlEncoded
    @POST("article/detail")
    fun getArticleDetails(@Field("id") id: Int): Observable<HttpResult<Article>>

    //案例详情
    @FormUrlEncoded
    @POST("cases/detail")
    fun getCasesDetails(@Field("id") id: Int): Observable<HttpResult<Article>>

    //视频详情
    @FormUrlEncoded
    @POST("video/detail")
    fun getVideoDetails(@Field("id") id: Int): Observable<HttpResult<Article>>

    //评论列表
    @FormUrlEncoded
    @POST("comment/index")
    fun getCommentList(@Field("object_id") objectId: Int,
                       @Field("table_name") tableName: String,
                       @Field("order_type") orderType: Int,
                       @Field("page") page: Int,
                       @Field("limit") limit: Int)
            : Observable<HttpResult<ResComment>>

    //评论
    @FormUrlEncoded
    @POST("comment/addComment")
    fun getAddComment(@Field("object_id") objectId: Int,
                      @Field("table_name") tableName: String,
                      @Field("content") content: String,
                      @Field("parent_id") parentId: Int
    )
            : Observable<HttpResult<ReplyList>>

    //推荐视频
    @FormUrlEncoded
    @POST("video/recommend_video")
    fun getMoreVideo(@Field("page") page: Int,
                     @Field("limit") limit: Int): Observable<HttpResult<List<Article>>>

    //快捷评论
    @GET("common/quick_comment")
    fun getQuickReply(): Observable<HttpResult<List<String>>>

    //讨论
    @FormUrlEncoded
    @POST("index/home_list")
    fun getDiscuss(@Field("page") page: Int,
                   @Field("limit") limit: Int): Observable<HttpResult<List<Article>>>

    //获取视频
    @FormUrlEncoded
    @POST("video/video_index")
    fun getVideo(@Field("page") page: Int,
                 @Field("limit") limit: Int): Observable<HttpResult<VideoResBody>>

    //即问调研——tab 1
    @FormUrlEncoded
    @POST("survey/index")
    fun getSurvey(@Field("company_id") company_id: Int,
                  @Field("page") page: Int,
                  @Field("limit") limit: Int): Observable<HttpResult<ResResearchData>>

    //即问调研——tab 1——详情
    @FormUrlEncoded
    @POST("survey/detail")
    fun getSurveyDetail(@Field("id") id: Int): Observable<HttpResult<SurveyDetailData>>

    //即问调研——tab 1——提交
    @POST("survey/answer")
    fun getSurveyAnswer(@Body answerDataBody: AnswerDataBody): Observable<HttpResult<List<String>>>

    //走访调研——tab 2
    @FormUrlEncoded
    @POST("visit/index")
    fun getVisit(@Field("company_id") company_id: Int,
                 @Field("page") page: Int,
                 @Field("limit") limit: Int): Observable<HttpResult<ResVisitData>>

    //走访调研——tab 2——获取走访调研详情
    @FormUrlEncoded
    @POST("visit/detail")
    fun getVisitDetail(@Field("id") id: Int): Observable<HttpResult<VisitData>>

    //走访调研——tab 2——提交反馈
    @FormUrlEncoded
    @POST("visit/back")
    fun getVisitback(@Field("id") id: Int,
                     @Field("content") content: String): Observable<HttpResult<List<String>>>

}
