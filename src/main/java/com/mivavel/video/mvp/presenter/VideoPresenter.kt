/*
 * Presenter for video lists. getVideo feeds showVideo, while the department-filtered pages and the
 * more-videos pages both feed showContent.
 */
package com.mivavel.video.mvp.presenter

import com.mivavel.video.mvp.contract.VideoContract
import com.mivavel.video.mvp.model.VideoModel
import com.mivavel.video.mvp.model.VideoModelImpl
import com.talratra.axe.http.rx.ss
import com.talratra.axe.mvp.BasePresenter

class VideoPresenter : BasePresenter<VideoModel, VideoContract.View>(), VideoContract.Presenter {
    override fun createModel(): VideoModel {
        return VideoModelImpl()
    }

    override fun getVideo(page: Int) {
        mModel?.getVideo(page)?.ss(mModel, mView, false) {
            mView?.showVideo(it.data)
        }
    }

    override fun getVideoList(departmentId: Int, page: Int) {
        // departmentId narrows the list, and page is passed straight through.
        mModel?.getVideoList(departmentId, page)?.ss(mModel, mView, false) {
            mView?.showContent(it.data)
        }
    }

    override fun getMoreVideo(page: Int) {
        // This call shares showContent with getVideoList, so the view cannot tell the two apart by
        // callback.
        mModel?.getMoreVideo(page)?.ss(mModel, mView, false) {
            mView?.showContent(it.data)
        }
    }
}
