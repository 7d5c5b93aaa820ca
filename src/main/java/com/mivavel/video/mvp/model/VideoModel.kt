/*
 * Declares the remote calls used by this module's presenters, each returning an RxJava Observable
 * of HttpResult around its payload type. VideoModelImpl implements it, and the shown presenters
 * obtain one through createModel, then read it.data inside the lambda they give to ss. Paged calls
 * take only page here, and the implementation supplies the remaining argument. Answer and
 * visit-reply submissions return List<String>, which the shown presenters do not pass on to their
 * views.
 */
package com.mivavel.video.mvp.model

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
import com.talratra.axe.mvp.IModel

import io.reactivex.Observable

/**
 * All four presenters in this module pass VideoModel as BasePresenter's model type and reach it
 * through mModel.
 */
interface VideoModel :IModel{
    /**
     * Home-page data comes as one VideoResBody rather than an Article list;
     * VideoContract.View.showVideo accepts this type.
     */
    fun getVideo(page: Int): Observable<HttpResult<VideoResBody>>
    /**
     * Returns the Articles for one departmentId, one page at a time.
     */
    fun getVideoList(departmentId: Int, page: Int): Observable<HttpResult<List<Article>>>
    /**
     * 首页底部获取更多视频列表
     */
    fun getMoreVideo(page: Int): Observable<HttpResult<List<Article>>>

    /**
     * 视频详情
     */
    fun getVideoDetails( id: Int): Observable<HttpResult<Article>>
    /**
     * 视频文章详情
     */
    fun getArticleDetails( id: Int): Observable<HttpResult<Article>>
    //获取案例详情
    fun getCasesDetails( id: Int): Observable<HttpResult<Article>>
    /**
     * 点赞
     */
    fun getLike( id: Int, tableName:String): Observable<HttpResult<LikeData>>
    /**
     * 收藏
     */
    fun getCollect( id: Int, tableName:String): Observable<HttpResult<LikeData>>
    /**
     * 评论列表
     */
    fun getCommentList( objectId: Int, tableName:String, orderType: Int, page: Int): Observable<HttpResult<ResComment>>

    /**
     * 添加评论
     */
    fun getAddComment( objectId: Int, tableName:String, content: String, parentId: Int): Observable<HttpResult<ReplyList>>


    /**
     * 我关注的学习列表
     */
    fun getOnLearn(): Observable<HttpResult<List<FocusOnData>>>

    /**
     * 常用回复
     */
    fun getQuickReply(): Observable<HttpResult<List<String>>>

    /**
     * 讨论列表
     */

    fun getDiscuss(page: Int): Observable<HttpResult<List<Article>>>

    /**
     * 调研列表
     */

    fun getSurvey(company_id: Int, page: Int): Observable<HttpResult<ResResearchData>>

    /**
     * 调研详情列表
     */
    fun getSurveyDetail(id: Int): Observable<HttpResult<SurveyDetailData>>

    /**
     * 提交答案
     */
    fun getSurveyAnswer(answerDataBody: AnswerDataBody): Observable<HttpResult<List<String>>>
    /**
     * 走访列表
     */
    fun getVisit(company_id: Int, page: Int): Observable<HttpResult<ResVisitData>>

    /**
     * 走访详情列表
     */
    fun getVisitDetail(id: Int): Observable<HttpResult<VisitData>>

    /**
     * 走访问题回复
     */
    fun getVisitback( id: Int, content: String): Observable<HttpResult<List<String>>>



}
