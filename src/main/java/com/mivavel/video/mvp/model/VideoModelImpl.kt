/*
 * Implements VideoModel by handing each call straight to the matching VideoApi method and
 * returning its Observable, with no subscribing, mapping or caching here. Each method asks
 * RetrofitHelper.instance to create a VideoApi afresh, so no API object is held between calls.
 * Paged methods append the constant 20 after page, so callers cannot change that argument; detail,
 * like, collect and submit calls pass their arguments through unchanged.
 */
package com.mivavel.video.mvp.model

import com.mivavel.video.api.VideoApi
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
import com.talratra.axe.http.helper.RetrofitHelper
import com.talratra.axe.mvp.BaseModel

import io.reactivex.Observable

/**
 * Declares no fields of its own, so each new VideoModelImpl a presenter creates behaves the same.
 */
class VideoModelImpl : BaseModel(), VideoModel {

    /**
     * 首页
     */
    override fun getVideo(page: Int): Observable<HttpResult<VideoResBody>> {
        // Example: getVideo(3) calls VideoApi.getVideo(3, 20).
        return RetrofitHelper.instance.create(VideoApi::class.java)
            .getVideo(page, 20)
    }

    override fun getVideoList(departmentId: Int, page: Int)
            : Observable<HttpResult<List<Article>>> {
        // Forwarded in the order departmentId, page, 20.
        return RetrofitHelper.instance.create(VideoApi::class.java)
            .getVideoList(departmentId, page, 20)
    }

    /**
     * 首页底部获取更多视频列表
     */
    override fun getMoreVideo(page: Int): Observable<HttpResult<List<Article>>> {
        return RetrofitHelper.instance.create(VideoApi::class.java).getMoreVideo(page, 20)

    }

    override fun getVideoDetails( id: Int): Observable<HttpResult<Article>>{
        // Video, article and case details each return an Article from their own VideoApi method,
        // so the caller picks the endpoint, not the result type.
        return RetrofitHelper.instance.create(VideoApi::class.java).getVideoDetails( id)


    }
    /**
     * 视频文章详情
     */
    override fun getArticleDetails( id: Int): Observable<HttpResult<Article>> {
        return RetrofitHelper.instance.create(VideoApi::class.java).getArticleDetails( id)
    }

    override fun getCasesDetails(id: Int): Observable<HttpResult<Article>> {
        return RetrofitHelper.instance.create(VideoApi::class.java).getCasesDetails( id)
    }

    override fun getLike( id: Int, tableName:String) : Observable<HttpResult<LikeData>> {
        // tableName is passed as given; nothing here checks it, so any value reaches VideoApi
        // unchanged, here and in getCollect.
        return RetrofitHelper.instance.create(VideoApi::class.java).getLike( id, tableName)

    }

    override fun getCollect( id: Int, tableName:String) : Observable<HttpResult<LikeData>> {
        return RetrofitHelper.instance.create(VideoApi::class.java).getCollect( id, tableName)

    }

    override fun getCommentList( objectId: Int, tableName:String, orderType: Int, page: Int): Observable<HttpResult<ResComment>> {
        // Example: getCommentList(7, t, 1, 2) is forwarded as (7, t, 1, 2, 20); orderType is not
        // interpreted here.
        return RetrofitHelper.instance.create(VideoApi::class.java).getCommentList(objectId,tableName,orderType,page,20)

    }

    override fun getAddComment( objectId: Int, tableName:String, content: String, parentId: Int): Observable<HttpResult<ReplyList>>{
        // parentId is forwarded as is; this method gives no value of it any special meaning.
        return RetrofitHelper.instance.create(VideoApi::class.java).getAddComment(objectId,tableName,content,parentId)

    }

    override fun getOnLearn(): Observable<HttpResult<List<FocusOnData>>> {
        return RetrofitHelper.instance.create(VideoApi::class.java).getOnLearn()

    }

    override fun getQuickReply(): Observable<HttpResult<List<String>>> {
        return RetrofitHelper.instance.create(VideoApi::class.java).getQuickReply()

    }

    override fun getDiscuss(page: Int): Observable<HttpResult<List<Article>>> {
        // Takes only page and adds the same constant 20.
        return RetrofitHelper.instance.create(VideoApi::class.java).getDiscuss(page,20)

    }

    override fun getSurvey(company_id: Int, page: Int): Observable<HttpResult<ResResearchData>> {
        return RetrofitHelper.instance.create(VideoApi::class.java).getSurvey(company_id,page,20)
    }

    override fun getSurveyDetail(id: Int): Observable<HttpResult<SurveyDetailData>> {
        return RetrofitHelper.instance.create(VideoApi::class.java).getSurveyDetail(id)

    }

    override fun getSurveyAnswer(answerDataBody: AnswerDataBody): Observable<HttpResult<List<String>>> {
        // The AnswerDataBody is passed through as the only argument, with no validation here.
        return RetrofitHelper.instance.create(VideoApi::class.java).getSurveyAnswer(answerDataBody)

    }

    override fun getVisit(company_id: Int, page: Int): Observable<HttpResult<ResVisitData>> {
        // Forwarded as company_id, page, then 20, the same shape as getSurvey.
        return RetrofitHelper.instance.create(VideoApi::class.java).getVisit(company_id,page,20)

    }

    override fun getVisitDetail(id: Int): Observable<HttpResult<VisitData>> {
        return RetrofitHelper.instance.create(VideoApi::class.java).getVisitDetail(id)

    }

    override fun getVisitback(id: Int, content: String): Observable<HttpResult<List<String>>> {
        // content goes along with id unchanged; an empty string is not rejected here.
        return RetrofitHelper.instance.create(VideoApi::class.java).getVisitback(id,content)

    }

}
