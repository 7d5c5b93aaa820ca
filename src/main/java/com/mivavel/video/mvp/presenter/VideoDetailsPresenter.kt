/*
 * Presenter for the detail page of a video, article or case. It loads the item, likes or collects
 * it, pages through and posts comments, and fetches quick replies. Each response's data goes to
 * the matching view method. Nothing is sent while mModel is null.
 */
package com.mivavel.video.mvp.presenter

import com.mivavel.video.mvp.contract.VideoDetailsContract
import com.mivavel.video.mvp.model.VideoModel
import com.mivavel.video.mvp.model.VideoModelImpl
import com.talratra.axe.http.rx.ss
import com.talratra.axe.mvp.BasePresenter

class VideoDetailsPresenter :
    BasePresenter<VideoModel, VideoDetailsContract.View>(), VideoDetailsContract.Presenter {
    override fun createModel(): VideoModel {
        return VideoModelImpl()
    }

    override fun getVideoDetails(id: Int) {
        // Video, article and case details all arrive through showVideo, so the view draws them the
        // same way.
        mModel?.getVideoDetails(id)?.ss(mModel, mView, false) {
            mView?.showVideo(it.data)
        }
    }

    override fun getArticleDetails(id: Int) {
        mModel?.getArticleDetails(id)?.ss(mModel, mView, false) {
            mView?.showVideo(it.data)
        }
    }

    override fun getCasesDetails(id: Int) {
        mModel?.getCasesDetails(id)?.ss(mModel, mView, false) {
            mView?.showVideo(it.data)
        }
    }

    /**
     * Like and collect both take the item id and tableName. Their results go to showLike and
     * showCollect.
     */
    override fun getLike(id: Int, tableName: String) {
        mModel?.getLike(id, tableName)?.ss(mModel, mView, false) {
            mView?.showLike(it.data)
        }
    }

    override fun getCollect(id: Int, tableName: String) {
        mModel?.getCollect(id, tableName)?.ss(mModel, mView, false) {
            mView?.showCollect(it.data)
        }
    }

    override fun getCommentList(objectId: Int, tableName: String, orderType: Int, page: Int) {
        // Only the list inside the response data is passed to the view.
        mModel?.getCommentList(objectId, tableName, orderType, page)?.ss(mModel, mView, false) {
            mView?.showCommentList(it.data.list)
        }
    }

    override fun getAddComment(objectId: Int, tableName: String, content: String, parentId: Int) {
        // parentId selects the comment being replied to. The view passes 0 for a top-level
        // comment.
        mModel?.getAddComment(objectId, tableName, content, parentId)?.ss(mModel, mView, false) {
            mView?.showAddComment(it.data)
        }
    }

    override fun getQuickReply() {
        // Quick replies arrive as plain strings for the reply picker.
        mModel?.getQuickReply()?.ss(mModel, mView, false) {
            mView?.showQuickReply(it.data)
        }
    }
}
