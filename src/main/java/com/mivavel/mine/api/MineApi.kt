/*
 * Declares the Retrofit HTTP endpoints behind the user's personal area: home info, slides, browse,
 * favorite and like history, own publications, image upload, profile save, account cancel,
 * messages, certification, article and case publishing, about and privacy text, and department and
 * title lists. Every method is a POST. Each reply is read as an RxJava Observable of HttpResult
 * wrapping the payload type, so no request is made until a caller subscribes. Methods marked
 * FormUrlEncoded send their Field arguments as a form body. getUploadImage sends a single
 * multipart part, and getReleaseArticle hands ReleaseData to the configured Retrofit converter as
 * the request body.
 */
package com.mivavel.mine.api

import com.mivavel.mine.enity.Child
import com.mivavel.mine.enity.Depart
import com.mivavel.mine.enity.UserData
import com.talratra.axe.enity.AboutData
import com.talratra.axe.enity.ColumnData
import com.talratra.axe.enity.FileData
import com.talratra.axe.enity.HttpResult
import com.talratra.axe.enity.MessageData
import com.talratra.axe.enity.ReleaseData
import com.talratra.axe.enity.ResCollect
import com.talratra.axe.enity.ResMessage
import com.talratra.axe.enity.Slide

import io.reactivex.Observable

import okhttp3.MultipartBody

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * Retrofit builds the implementation at runtime and resolves each relative path against its base
 * URL. getBrowseList, getCollect and getLikeList take the same table_name, page and limit fields
 * and all decode into ResCollect, differing only in path, so paging code can be shared between
 * them. Nullable Int fields such as avatar, qualifications and qualifications_two are left out of
 * the form when passed null, since Retrofit skips null Field values. Endpoints without parameters
 * send a POST with no body fields. getDepartment yields Depart entries whose children use the same
 * Child type that getProfess returns.
 */
interface MineApi {
    //主页面显示数据
    @POST("user/index")
    fun getToInfo(): Observable<HttpResult<UserData>>


    //轮播广告
    @FormUrlEncoded
    @POST("common/get_slide")
    fun getSlide(@Field("slide_id") slideId: String): Observable<HttpResult<List<Slide>>>


    //子模块
    @POST("group/group_list")
    fun getGroupList(): Observable<HttpResult<List<ColumnData>>>

    //我的浏览
    @FormUrlEncoded
    @POST("record/record_list")
    fun getBrowseList(@Field("table_name") table_name: String, @Field("page") page: Int, @Field("limit") limit: Int): Observable<HttpResult<ResCollect>>

    //我的收藏
    @FormUrlEncoded
    @POST("favorite/favorite_list")
    fun getCollect(@Field("table_name") table_name: String, @Field("page") page: Int, @Field("limit") limit: Int): Observable<HttpResult<ResCollect>>

    //我的点赞
    @FormUrlEncoded
    @POST("like/like_list")
    fun getLikeList(@Field("table_name") table_name: String, @Field("page") page: Int, @Field("limit") limit: Int): Observable<HttpResult<ResCollect>>

    //我的发布
    @FormUrlEncoded
    @POST("user/my_publish")
    fun getPublish(@Field("list_type") listType: Int, @Field("page") page: Int, @Field("limit") limit: Int): Observable<HttpResult<List<MessageData>>>


    //上传图片
    @Multipart
    @POST("upload/uploadImage")
    fun getUploadImage(@Part file: MultipartBody.Part): Observable<HttpResult<FileData>>

    //保存个人信息
    @FormUrlEncoded
    @POST("user/profile")
    fun getSaveInfo(@Field("user_nickname") userNickname: String, @Field("avatar") userAvatarId: Int?, @Field("sex") sex: Int): Observable<HttpResult<UserData>>

    //注销信息
    @FormUrlEncoded
    @POST("user/cancel_user")
    fun getCancelUser(@Field("user_pass") userPass: String): Observable<HttpResult<List<String>>>

    //获取消息列表
    @FormUrlEncoded
    @POST("message/index")
    fun getMessage(@Field("page") page: Int, @Field("limit") pageSize: Int): Observable<HttpResult<ResMessage>>

    //获取消息详情
    @FormUrlEncoded
    @POST("message/detail")
    fun getMessageDetails(@Field("msg_id") msgId: Int): Observable<HttpResult<AboutData>>

    //认证
    @FormUrlEncoded
    @POST("user/user_auth")
    fun getCertification(
            @Field("user_realname") user_realname: String,
            @Field("sex") sex: Int,
            @Field("mobile") mobile: String,
            @Field("hospital") hospital: String,
            @Field("department_id") department_id: Int,
            @Field("professional_id") professional_id: Int,
            @Field("qualification_type") qualification_type: Int,
            @Field("qualifications") qualifications: Int?,
            @Field("qualifications_two") qualifications_two: Int?
    ): Observable<HttpResult<List<String>>>


    //发布文章
    @POST("article/add_articles")
    fun getReleaseArticle(@Body releaseData: ReleaseData): Observable<HttpResult<List<String>>>

    //发布病例
    @FormUrlEncoded
    @POST("cases/save")
    fun getReleaseCase(
            @Field("title") title: String,
            @Field("group_id") groupId: String,
            @Field("sex") sex: Int,
            @Field("age") age: String,
            @Field("content") content: String,
            @Field("collection") collection: String,
            @Field("physique") physique: String,
            @Field("auxiliary") auxiliary: String,
            @Field("diagnosis") diagnosis: String,
            @Field("treatment") treatment: String,
            @Field("follow_up") followUp: String
    ): Observable<HttpResult<List<String>>>


    /**
     * 关于我们
     */
    @POST("system/get_daren_settings")
    fun getAbout(): Observable<HttpResult<AboutData>>

    /**
     * 隐私政策
     */
    @POST("system/get_privacy_settings")
    fun getPrivacy(): Observable<HttpResult<AboutData>>

    //科室列表
    @POST("department/showList")
    fun getDepartment(): Observable<HttpResult<List<Depart>>>

    //职称列表
    @POST("professional/showList")
    fun getProfess(): Observable<HttpResult<List<Child>>>

}
