/*
 * Requests a page of further videos through VideoModelImpl and, in the lambda passed to ss, gives
 * the Article list in it.data to showContent. A null mModel skips the request and a null mView
 * drops the list.
 */
package com.mivavel.video.mvp.presenter

import com.mivavel.video.mvp.contract.MoreVideoContract
import com.mivavel.video.mvp.model.VideoModel
import com.mivavel.video.mvp.model.VideoModelImpl
import com.talratra.axe.http.rx.ss
import com.talratra.axe.mvp.BasePresenter

class MoreVideoPresenter : BasePresenter<VideoModel, MoreVideoContract.View>(),
    MoreVideoContract.Presenter {
    override fun createModel(): VideoModel {
        return VideoModelImpl()
    }



    override fun getMoreVideo(page: Int) {
        mModel?.getMoreVideo(page)?.ss(
            mModel,
            mView,
            false
        ) {
                mView?.showContent(it.data)
        }
    }

}
