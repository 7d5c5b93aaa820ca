/*
 * Pairs a paged request for more videos with a view method that receives the resulting Article
 * list.
 */
package com.mivavel.video.mvp.contract

import com.talratra.axe.enity.Article
import com.talratra.axe.mvp.IPresenter
import com.talratra.axe.mvp.IView

interface MoreVideoContract {
    interface Presenter : IPresenter<View> {
        fun getMoreVideo(page: Int)
    }

    interface View : IView {
        fun showContent(videoData: List<Article>)

    }
}
