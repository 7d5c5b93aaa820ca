/*
 * Pairs a view that receives a list of strings with a presenter that cancels the user given a
 * password.
 */
package com.mivavel.mine.mvp.contract

import com.talratra.axe.mvp.IPresenter
import com.talratra.axe.mvp.IView

interface CancellationContract {

    interface View : IView {

        fun showContent(s: List<String>)

    }

    interface Presenter : IPresenter<View> {

        fun getCancelUser(userPass: String)



    }

}
