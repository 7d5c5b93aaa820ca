/*
 * Holds view and model only between attachView and detachView; every attach makes a new model, and
 * detach nulls both.
 */
package com.talratra.axe.mvp

abstract class BasePresenter<M : IModel, V : IView> : IPresenter<V> {
    var mModel: M? = null
    var mView: V? = null

    abstract fun createModel(): M

    override fun attachView(mRootView: V) {
        mView = mRootView
        mModel = createModel()
    }

    override fun detachView() {
        mView = null
        mModel = null
    }
}
