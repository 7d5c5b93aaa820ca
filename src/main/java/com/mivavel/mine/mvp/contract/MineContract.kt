/*
 * Pairs the mine screen view with a presenter that loads user data and slides by id, each result
 * going to its own show method.
 */
package com.mivavel.mine.mvp.contract

import com.mivavel.mine.enity.UserData
import com.talratra.axe.enity.Slide
import com.talratra.axe.mvp.IPresenter
import com.talratra.axe.mvp.IView

interface MineContract {

    interface View : IView {

        fun showContent(userData: UserData)

        fun showSlide(slide: List<Slide>)
    }

    interface Presenter : IPresenter<View> {
        fun getToInfo()
        fun getSlide(slideId: String)
    }

}
