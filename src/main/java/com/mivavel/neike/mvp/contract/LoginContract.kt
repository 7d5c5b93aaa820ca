/*
 * Defines both sides of the login flows. The presenter sends sign-in, code, password-setting and
 * password-reset requests. The view hears back through showLogin for a sign-in, showCode for a
 * sent SMS code and showContent for a finished password change.
 */
package com.mivavel.neike.mvp.contract

import com.mivavel.neike.enity.LoginData
import com.talratra.axe.mvp.IPresenter
import com.talratra.axe.mvp.IView

interface LoginContract {
    interface View : IView {
        fun showContent()
        fun showLogin(loginData: LoginData)
        fun showCode()
    }

    interface Presenter : IPresenter<View> {
        fun getLogin(mobile: String, code: String)
        fun getPassWordLogin(mobile: String, pass: String)
        fun getCode(mobile: String)
        fun getSetPassWord(nickName: String, pass: String)
        /**
         * The reset flow's code request, paired with getNewPassWord, which takes the same mobile
         * number.
         */
        fun getBackCode(mobile: String)
        fun getNewPassWord(mobile: String, pass: String, code: String)
    }
}
