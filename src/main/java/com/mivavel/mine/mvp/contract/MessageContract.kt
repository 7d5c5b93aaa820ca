/*
 * Pairs a presenter that requests one page of messages with a view that shows the resulting
 * ResMessage.
 */
package com.mivavel.mine.mvp.contract

import com.talratra.axe.enity.ResMessage
import com.talratra.axe.mvp.IPresenter
import com.talratra.axe.mvp.IView

interface MessageContract {

    interface View : IView {

        fun showContent(resMessage: ResMessage)

    }

    interface Presenter : IPresenter<View> {


        fun getMessage(page: Int)


    }

}
