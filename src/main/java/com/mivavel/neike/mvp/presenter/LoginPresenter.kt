/*
 * Maps each login-contract call to the same-named LoginApi endpoint and sends the result to the
 * view. Sign-ins go to showLogin, code requests to showCode and password changes to showContent.
 */
package com.mivavel.neike.mvp.presenter

import com.mivavel.neike.mvp.contract.LoginContract
import com.mivavel.neike.mvp.model.LoginModel
import com.talratra.axe.http.rx.ss
import com.talratra.axe.mvp.BasePresenter

class LoginPresenter : BasePresenter<LoginModel, LoginContract.View>(), LoginContract.Presenter {
    override fun createModel(): LoginModel = LoginModel()

    override fun getLogin(mobile: String, code: String) {
        // If the response data is null, showLogin is skipped and the view gets no sign-in
        // callback.
        mModel?.api?.getLogin(mobile, code)?.ss(mModel, mView, false) { it.data?.let { data -> mView?.showLogin(data) } }
    }

    override fun getPassWordLogin(mobile: String, pass: String) {
        mModel?.api?.getPassWordLogin(mobile, pass)?.ss(mModel, mView, false) { it.data?.let { data -> mView?.showLogin(data) } }
    }

    override fun getCode(mobile: String) {
        // The response body is not read. A successful response alone triggers showCode.
        mModel?.api?.getCode(mobile)?.ss(mModel, mView, false) { mView?.showCode() }
    }

    /**
     * Takes a nick name and a password, but no phone number.
     */
    override fun getSetPassWord(nickName: String, pass: String) {
        mModel?.api?.getSetPassWord(nickName, pass)?.ss(mModel, mView, false) { mView?.showContent() }
    }

    override fun getBackCode(mobile: String) {
        mModel?.api?.getBackCode(mobile)?.ss(mModel, mView, false) { mView?.showCode() }
    }

    override fun getNewPassWord(mobile: String, pass: String, code: String) {
        mModel?.api?.getNewPassWord(mobile, pass, code)?.ss(mModel, mView, false) { mView?.showContent() }
    }
}
