/*
 * Declares the data layer for the mine module: each method stands for one request and returns an
 * RxJava Observable of HttpResult that wraps its payload, and the contract presenters declare
 * methods of matching names. The paged lists take only a page number here, so any other query
 * values are chosen by the implementation. Certification, cancellation, case and article
 * submissions all return a list of strings, and saving the profile returns UserData.
 */
package com.mivavel.mine.mvp.model

import com.mivavel.mine.enity.Child
import com.mivavel.mine.enity.Depart
import com.mivavel.mine.enity.UserData
import com.talratra.axe.enity.AboutData
import com.talratra.axe.enity.ColumnData
import com.talratra.axe.enity.FileData
import com.talratra.axe.enity.HttpResult
import com.talratra.axe.enity.ReleaseData
import com.talratra.axe.enity.ResCollect
import com.talratra.axe.enity.ResMessage
import com.talratra.axe.enity.Slide
import com.talratra.axe.mvp.IModel
import io.reactivex.Observable
import okhttp3.MultipartBody

interface MineModel : IModel {
    fun getToInfo(): Observable<HttpResult<UserData>>
    fun getSlide(slideId: String): Observable<HttpResult<List<Slide>>>
    fun getCollect(tableName: String, page: Int): Observable<HttpResult<ResCollect>>
    fun getBrowseList(tableName: String, page: Int): Observable<HttpResult<ResCollect>>
    fun getLikeList(tableName: String, page: Int): Observable<HttpResult<ResCollect>>
    fun getUploadImage(file: MultipartBody.Part): Observable<HttpResult<FileData>>
    fun getSaveInfo(userNickname: String, avatar: Int?, sex: Int): Observable<HttpResult<UserData>>
    fun getCancelUser(userPass: String): Observable<HttpResult<List<String>>>
    fun getDepartment(): Observable<HttpResult<List<Depart>>>
    fun getProfess(): Observable<HttpResult<List<Child>>>
    /**
     * The two qualification ids are nullable and are forwarded as null when absent.
     */
    fun getCertification(
        userRealName: String, sex: Int, mobile: String, hospital: String, department_id: Int,
        professional_id: Int, qualification_type: Int, qualifications: Int?, qualifications_two: Int?
    ): Observable<HttpResult<List<String>>>

    /**
     * About, privacy and message details share AboutData, which lets WebContract's single
     * showContent display any of the three.
     */
    fun getAbout(): Observable<HttpResult<AboutData>>
    fun getPrivacy(): Observable<HttpResult<AboutData>>
    fun getMessageDetails(msgId:Int):Observable<HttpResult<AboutData>>
    fun getMessage(page: Int): Observable<HttpResult<ResMessage>>
    /**
     * Ten of these eleven parameters are Strings, so callers must keep this exact order.
     */
    fun getReleaseCase(title: String, groupId: String, sex: Int, age: String, content: String, collection: String, physique: String, auxiliary: String, diagnosis: String, treatment: String, followUp: String): Observable<HttpResult<List<String>>>
    fun getReleaseArticle(releaseData: ReleaseData): Observable<HttpResult<List<String>>>
    fun getGroupList(): Observable<HttpResult<List<ColumnData>>>
}
