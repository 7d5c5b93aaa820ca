/*
 * Pairs a view that shows AboutData with a presenter whose three requests (about, privacy and one
 * message by id) all feed that same method.
 */
package com.mivavel.mine.mvp.contract

import com.talratra.axe.enity.AboutData
import com.talratra.axe.mvp.IPresenter
import com.talratra.axe.mvp.IView

interface WebContract {

    interface View : IView {

        fun showContent(aboutData: AboutData)

    }

    interface Presenter : IPresenter<View> {


        fun getAbout()
        fun getPrivacy()
        fun getMessageDetails(msgId:Int)
    }

}
