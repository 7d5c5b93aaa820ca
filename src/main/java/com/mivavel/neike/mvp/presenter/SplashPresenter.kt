/*
 * Start-up presenter that uses the login model's API. Non-null results for settings, followed
 * departments and start data are passed to the view.
 */
package com.mivavel.neike.mvp.presenter

import com.mivavel.neike.mvp.contract.SplashContract
import com.mivavel.neike.mvp.model.LoginModel
import com.talratra.axe.http.rx.ss
import com.talratra.axe.mvp.BasePresenter

class SplashPresenter : BasePresenter<LoginModel, SplashContract.View>(), SplashContract.Presenter {
    override fun createModel(): LoginModel = LoginModel()

    /** The settings, and the departments the user follows (kept in onData by the view). */
    override fun getConfig() {
        // Both requests start together, so showConfig and showFocusOn can arrive in either order.
        mModel?.api?.getConfig()?.ss(mModel, mView, false) { it.data?.let { data -> mView?.showConfig(data) } }
        // The list is copied into a mutable list before it reaches the view.
        mModel?.api?.getFocusOnList()?.ss(mModel, mView, false) { it.data?.let { data -> mView?.showFocusOn(data.toMutableList()) } }
    }

    override fun getStart() {
        // If the data is null, showContent is not called.
        mModel?.api?.getStart()?.ss(mModel, mView, false) { it.data?.let { data -> mView?.showContent(data) } }
    }
}
