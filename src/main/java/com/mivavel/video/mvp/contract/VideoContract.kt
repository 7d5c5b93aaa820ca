/*
 * Pairs three video requests with two view methods: getVideo's VideoResBody fits showVideo, while
 * getVideoList and getMoreVideo yield Article lists, the type showContent accepts, going by
 * VideoModel's return types.
 */
package com.mivavel.video.mvp.contract

import com.talratra.axe.enity.Article
import com.talratra.axe.enity.VideoResBody
import com.talratra.axe.mvp.IPresenter
import com.talratra.axe.mvp.IView

interface VideoContract  {
    interface Presenter : IPresenter<View> {
        fun getVideo(page: Int)
        fun getVideoList(departmentId: Int, page: Int)
        fun getMoreVideo(page: Int)
    }

    interface View : IView {
        fun showContent(article: List<Article>)
        fun showVideo(videoResBody: VideoResBody)

    }
}
