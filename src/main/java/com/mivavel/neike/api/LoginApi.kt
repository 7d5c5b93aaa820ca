/*
 * Declares Retrofit endpoints for the start page, SMS and password login, sending SMS codes,
 * password recovery and setup, followed departments, and app settings. Every method returns an
 * RxJava Observable of HttpResult wrapping its payload. The form-encoded methods send their
 * arguments as form fields, while the rest POST without parameters.
 */
package com.mivavel.neike.api

import com.mivavel.neike.enity.ConfigData
import com.mivavel.neike.enity.HttpResult
import com.mivavel.neike.enity.LoginData
import com.talratra.axe.enity.FocusOnData
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Retrofit generates the implementation, and each path resolves against the base URL of the
 * Retrofit instance that creates it.
 */
interface LoginApi {
    //启动页
    @POST("common/start_page")
    fun getStart(
    ): Observable<HttpResult<ConfigData>>

    //短信登录
    @FormUrlEncoded
    @POST("login/sms_register")
    fun getLogin(
        @Field("mobile") userLogin: String,
        @Field("sms_code") verificationCode: String
    ): Observable<HttpResult<LoginData>>


    //账号登录
    @FormUrlEncoded
    @POST("login/index")
    fun getPassWordLogin(
        @Field("mobile") userLogin: String,
        @Field("password") userPass: String
    ): Observable<HttpResult<LoginData>>

    //注册短信接口
    @FormUrlEncoded
    @POST("sms/send_register")
    fun getCode(
        @Field("mobile") userLogin: String
    ): Observable<HttpResult<List<String>>>

    //找回密码短信接口
    @FormUrlEncoded
    @POST("sms/send_find")
    fun getBackCode(
        @Field("mobile") userLogin: String
    ): Observable<HttpResult<List<String>>>


    //忘记密码接口
    @FormUrlEncoded
    @POST("login/password_find")
    fun getNewPassWord(
        @Field("mobile") userLogin: String,
        @Field("password") userPass: String,
        @Field("sms_code") verificationCode: String
    ): Observable<HttpResult<List<String>>>

    //设置昵称和密码
    @FormUrlEncoded
    @POST("login/set_password")
    fun getSetPassWord(
        @Field("user_nickname") userNickname: String,
        @Field("password") userPass: String
    ): Observable<HttpResult<List<String>>>

    //获取关注科室
    @POST("department/collect_list")
    fun getFocusOnList(
    ): Observable<HttpResult<List<FocusOnData>>>

    //获取相关配置 包括用户协议
    @POST("common/setting")
    fun getConfig(
    ): Observable<HttpResult<ConfigData>>
}
