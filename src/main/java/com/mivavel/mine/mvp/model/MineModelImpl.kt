/*
 * Implements MineModel by building a MineApi proxy from the shared Retrofit instance on every call
 * and returning that API's Observable unchanged. No method here adds threading, error handling or
 * caching, so any scheduling and failure handling happen wherever the Observable is subscribed.
 * The list methods fill in a fixed third argument that callers cannot change.
 */
package com.mivavel.mine.mvp.model

import com.mivavel.mine.api.MineApi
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
import com.talratra.axe.http.helper.RetrofitHelper
import com.talratra.axe.mvp.BaseModel
import io.reactivex.Observable
import okhttp3.MultipartBody

class MineModelImpl : BaseModel(), MineModel {

    override fun getToInfo(): Observable<HttpResult<UserData>> {
        // RetrofitHelper.getInstance() supplies the Retrofit instance, and create builds a fresh
        // MineApi proxy from it. The same two lines open every method below.
        val api = RetrofitHelper.getInstance().create(MineApi::class.java)
        return api.getToInfo()
    }

    override fun getSlide(slideId: String): Observable<HttpResult<List<Slide>>> {
        val api = RetrofitHelper.getInstance().create(MineApi::class.java)
        return api.getSlide(slideId)
    }

    override fun getCollect(tableName: String, page: Int): Observable<HttpResult<ResCollect>> {
        val api = RetrofitHelper.getInstance().create(MineApi::class.java)
        // Passes a fixed 5 as the third argument, while the browse and like lists below pass 20.
        // To change it, edit it here, because callers supply only the table name and the page.
        return api.getCollect(tableName, page, 5)
    }

    override fun getBrowseList(tableName: String, page: Int): Observable<HttpResult<ResCollect>> {
        val api = RetrofitHelper.getInstance().create(MineApi::class.java)
        // The third argument is fixed at 20, the same value getLikeList and getMessage use.
        return api.getBrowseList(tableName, page, 20)
    }

    override fun getLikeList(tableName: String, page: Int): Observable<HttpResult<ResCollect>> {
        val api = RetrofitHelper.getInstance().create(MineApi::class.java)
        return api.getLikeList(tableName, page, 20)
    }

    override fun getUploadImage(file: MultipartBody.Part): Observable<HttpResult<FileData>> {
        val api = RetrofitHelper.getInstance().create(MineApi::class.java)
        // The part is forwarded untouched, so its form name and content type come entirely from
        // the caller.
        return api.getUploadImage(file)
    }

    override fun getSaveInfo(userNickname: String, avatar: Int?, sex: Int): Observable<HttpResult<UserData>> {
        val api = RetrofitHelper.getInstance().create(MineApi::class.java)
        // avatar may be null and is forwarded unchanged, while nickname and sex are always sent.
        return api.getSaveInfo(userNickname, avatar, sex)
    }

    override fun getCancelUser(userPass: String): Observable<HttpResult<List<String>>> {
        val api = RetrofitHelper.getInstance().create(MineApi::class.java)
        return api.getCancelUser(userPass)
    }

    override fun getDepartment(): Observable<HttpResult<List<Depart>>> {
        val api = RetrofitHelper.getInstance().create(MineApi::class.java)
        return api.getDepartment()
    }

    override fun getProfess(): Observable<HttpResult<List<Child>>> {
        val api = RetrofitHelper.getInstance().create(MineApi::class.java)
        return api.getProfess()
    }

    override fun getCertification(
        userRealName: String,
        sex: Int,
        mobile: String,
        hospital: String,
        department_id: Int,
        professional_id: Int,
        qualification_type: Int,
        qualifications: Int?,
        qualifications_two: Int?
    ): Observable<HttpResult<List<String>>> {
        // Arguments go through positionally in declaration order. Five of them are Ints, so
        // swapping two still compiles but sends the wrong values.
        val api = RetrofitHelper.getInstance().create(MineApi::class.java)
        return api.getCertification(
            userRealName,
            sex,
            mobile,
            hospital,
            department_id,
            professional_id,
            qualification_type,
            qualifications,
            qualifications_two
        )
    }

    override fun getAbout(): Observable<HttpResult<AboutData>> {
        val api = RetrofitHelper.getInstance().create(MineApi::class.java)
        // About, privacy and message details all return AboutData, so one view method can show any
        // of them.
        return api.getAbout()
    }

    override fun getPrivacy(): Observable<HttpResult<AboutData>> {
        val api = RetrofitHelper.getInstance().create(MineApi::class.java)
        return api.getPrivacy()
    }

    override fun getMessageDetails(msgId: Int): Observable<HttpResult<AboutData>> {
        val api = RetrofitHelper.getInstance().create(MineApi::class.java)
        // msgId is forwarded as given, with no check for zero or negative ids.
        return api.getMessageDetails(msgId)
    }

    override fun getMessage(page: Int): Observable<HttpResult<ResMessage>> {
        val api = RetrofitHelper.getInstance().create(MineApi::class.java)
        // Only the page comes from the caller. The third argument is fixed at 20, the same as the
        // browse and like lists.
        return api.getMessage(page, 20)
    }

    override fun getReleaseCase(
        title: String,
        groupId: String,
        sex: Int,
        age: String,
        content: String,
        collection: String,
        physique: String,
        auxiliary: String,
        diagnosis: String,
        treatment: String,
        followUp: String
    ): Observable<HttpResult<List<String>>> {
        val api = RetrofitHelper.getInstance().create(MineApi::class.java)
        // All eleven fields are forwarded positionally. Ten are Strings, so a misordered argument
        // still compiles and sends the wrong content.
        return api.getReleaseCase(title, groupId, sex, age, content, collection, physique, auxiliary, diagnosis, treatment, followUp)
    }

    override fun getReleaseArticle(releaseData: ReleaseData): Observable<HttpResult<List<String>>> {
        val api = RetrofitHelper.getInstance().create(MineApi::class.java)
        // Unlike getReleaseCase, the article travels as a single ReleaseData object rather than as
        // separate fields.
        return api.getReleaseArticle(releaseData)
    }

    override fun getGroupList(): Observable<HttpResult<List<ColumnData>>> {
        val api = RetrofitHelper.getInstance().create(MineApi::class.java)
        return api.getGroupList()
    }

}
