/*
 * Fragment form of the presenter binding: each new view gets a fresh presenter, and destroying the
 * view detaches it.
 */
package com.talratra.axe.base

import android.view.View
import com.talratra.axe.mvp.IPresenter
import com.talratra.axe.mvp.IView

abstract class BaseMvpFragment<in V : IView, P : IPresenter<V>> : BaseFragment(), IView {
    var mPresenter: P? = null

    abstract fun createPresenter(): P

    @Suppress("UNCHECKED_CAST")
    override fun initView(view: View) {
        mPresenter = createPresenter()
        mPresenter?.attachView(this as V)
    }

    override fun onDestroyView() {
        mPresenter?.detachView()
        super.onDestroyView()
    }

    override fun showDefaultMsg(msg: String) {
    }

    override fun showError(errorMsg: String) {
        mLayoutStatusView?.showError()
    }
}
