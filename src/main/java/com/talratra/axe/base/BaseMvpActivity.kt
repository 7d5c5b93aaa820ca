/*
 * Binds a presenter to the screen: initView creates and attaches it, and onDestroy detaches it
 * before the activity teardown.
 */
package com.talratra.axe.base

import com.talratra.axe.mvp.IPresenter
import com.talratra.axe.mvp.IView

abstract class BaseMvpActivity<in V : IView, P : IPresenter<V>> : BaseActivity(), IView {
    var mPresenter: P? = null

    abstract fun createPresenter(): P

    @Suppress("UNCHECKED_CAST")
    override fun initView() {
        mPresenter = createPresenter()
        mPresenter?.attachView(this as V)
    }

    override fun onDestroy() {
        mPresenter?.detachView()
        super.onDestroy()
    }

    override fun showDefaultMsg(msg: String) {
    }

    override fun showError(errorMsg: String) {
        mLayoutStatusView?.showError()
    }
}
