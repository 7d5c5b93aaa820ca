/*
 * The contract a presenter keeps: attach to a view, then detach.
 */
package com.talratra.axe.mvp

interface IPresenter<in V : IView> {
    fun attachView(mRootView: V)

    fun detachView()
}
