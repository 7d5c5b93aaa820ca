/*
 * Contract for the start-up screen. getConfig and getStart fetch settings and followed
 * departments, and the results come back through showConfig, showContent and showFocusOn.
 */
package com.mivavel.neike.mvp.contract

import com.mivavel.neike.enity.ConfigData
import com.talratra.axe.enity.FocusOnData
import com.talratra.axe.mvp.IPresenter
import com.talratra.axe.mvp.IView

interface SplashContract {
    interface View : IView {
        /**
         * showContent and showConfig both take ConfigData. The presenter uses showContent for
         * getStart's result.
         */
        fun showContent(configData: ConfigData)
        fun showConfig(configData: ConfigData)
        fun showFocusOn(focusOnData: MutableList<FocusOnData>)
    }

    interface Presenter : IPresenter<View> {
        fun getConfig()
        fun getStart()
    }
}
