/*
 * Implements KnowModel by forwarding each method to the matching KnowApi call. Each call gets the
 * service by calling create(KnowApi::class.java) on RetrofitHelper's instance anew. Results are
 * neither cached nor transformed, so the returned Observable is exactly what KnowApi declares.
 * Paged methods append a fixed page size of 20 as the last argument. No scheduler is set here, so
 * threading and subscription are left to callers.
 */
package com.mivavel.know.mvp.model

import com.mivavel.know.api.KnowApi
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
import com.talratra.axe.http.helper.RetrofitHelper
import com.talratra.axe.mvp.BaseModel
import io.reactivex.Observable

class KnowModelImpl : BaseModel(), KnowModel {

    /**
     * An unpaged list call: no page or size argument is added.
     */
    override fun getKnowGroup(): Observable<HttpResult<List<TeamData>>> {
        return RetrofitHelper.getInstance().create(KnowApi::class.java)
                .getKnowGroup()
    }

    override fun getGroupList(): Observable<HttpResult<List<ColumnData>>> {
        return RetrofitHelper.getInstance().create(KnowApi::class.java)
                .getGroupList()
    }

    override fun getGroupFocusOn(groupId: Int): Observable<HttpResult<FocusOnData>> {
        return RetrofitHelper.getInstance().create(KnowApi::class.java)
                .getGroupFocusOn(groupId)
    }

    override fun getGroupInfo(id: Int): Observable<HttpResult<ColumnChild>> {
        return RetrofitHelper.getInstance().create(KnowApi::class.java)
                .getGroupInfo(id)
    }

    /**
     * The page size is fixed at 20 and the page is passed through unchanged, so whether pages
     * count from 0 or 1 is up to the server.
     */
    override fun getCollege(page: Int): Observable<HttpResult<List<ColumnChild>>> {
        return RetrofitHelper.getInstance().create(KnowApi::class.java)
                .getCollege(page, 20)
    }

    override fun getMyCollege(page: Int): Observable<HttpResult<MyCollegeData>> {
        return RetrofitHelper.getInstance().create(KnowApi::class.java)
                .getMyCollege(page, 20)
    }

    override fun getLearnNo(page: Int): Observable<HttpResult<AcademicData>> {
        return RetrofitHelper.getInstance().create(KnowApi::class.java)
                .getLearnNo(page, 20)
    }

    override fun getLearnYes(page: Int): Observable<HttpResult<AcademicData>> {
        return RetrofitHelper.getInstance().create(KnowApi::class.java)
                .getLearnYes(page, 20)
    }

    /**
     * Arguments reach KnowApi in the order group, company, page, size. All are Int, so swapping
     * any two would still compile but would send wrong filters.
     */
    override fun getQueryVideo(group_id: Int, company_id: Int, page: Int): Observable<HttpResult<ResData>> {
        return RetrofitHelper.getInstance().create(KnowApi::class.java)
                .getQueryVideo(group_id, company_id, page, 20)
    }

    override fun getQueryCase(group_id: Int, company_id: Int, page: Int): Observable<HttpResult<ResData>> {
        return RetrofitHelper.getInstance().create(KnowApi::class.java)
                .getQueryCase(group_id, company_id, page, 20)
    }

    override fun getQueryArticle(group_id: Int, company_id: Int, page: Int): Observable<HttpResult<ResData>> {
        return RetrofitHelper.getInstance().create(KnowApi::class.java)
                .getQueryArticle(group_id, company_id, page, 20)
    }

    /**
     * Single-item lookups like this one pass only the id, with no page size.
     */
    override fun getCompanyDetails(id: Int): Observable<HttpResult<CompanyData>> {
        return RetrofitHelper.getInstance().create(KnowApi::class.java)
                .getCompanyDetails(id)
    }

    /**
     * Unlike the three query methods, this one takes no group id. The fixed size of 20 again
     * follows the page.
     */
    override fun getCompanySpeaial(company_id: Int,page: Int): Observable<HttpResult<ResFlashData>> {
        return RetrofitHelper.getInstance().create(KnowApi::class.java)
                .getCompanySpeaial(company_id,page,20)
    }

    override fun getCompanyCollect(id: Int): Observable<HttpResult<FocusOnData>> {
        return RetrofitHelper.getInstance().create(KnowApi::class.java)
                .getCompanyCollect(id)
    }

    /**
     * Passes only the company id, so the call returns one AlertsData rather than a paged list.
     */
    override fun getBulletinOne(company_id: Int): Observable<HttpResult<AlertsData>> {
        return RetrofitHelper.getInstance().create(KnowApi::class.java)
                .getBulletinOne(company_id)
    }
}
