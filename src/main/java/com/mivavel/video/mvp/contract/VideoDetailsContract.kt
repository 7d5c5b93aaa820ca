/*
 * Defines the detail screen's contract for showing an Article, liking, collecting, listing and
 * adding comments, and loading quick replies. Like and collect both deliver LikeData, through
 * showLike and showCollect respectively.
 */
package com.mivavel.video.mvp.contract

import com.mivavel.video.enity.CommentListData
import com.mivavel.video.enity.LikeData
import com.mivavel.video.enity.ReplyList
import com.talratra.axe.enity.Article
import com.talratra.axe.mvp.IPresenter
import com.talratra.axe.mvp.IView

interface VideoDetailsContract {
    interface Presenter : IPresenter<View> {
        fun getVideoDetails(id: Int)
        fun getArticleDetails(id: Int)
        fun getCasesDetails(id: Int)
        fun getLike(id: Int, tableName: String)
        fun getCollect(id: Int, tableName: String)
        /**
         * VideoModel returns a ResComment here, but showCommentList takes List<CommentListData>,
         * so an implementation has to unwrap the list before calling the view.
         */
        fun getCommentList(objectId: Int, tableName: String, orderType: Int, page: Int)
        fun getAddComment(objectId: Int, tableName: String, content: String, parentId: Int)

        fun getQuickReply()
    }

    interface View : IView {
        fun showVideo(videoData: Article)
        fun showCommentList(commentListData: List<CommentListData>)
        fun showAddComment(replyList: ReplyList)
        fun showLike(likeData: LikeData)
        fun showCollect(likeData: LikeData)
        fun showQuickReply(quickReplies: List<String>)

    }
}
