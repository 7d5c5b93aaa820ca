/*
 * Callbacks a presenter uses; the loading hooks default to doing nothing.
 */
package com.talratra.axe.mvp

interface IView {
    fun showLoading() {}

    fun hideLoading() {}

    fun showDefaultMsg(msg: String)

    fun showError(errorMsg: String)
}
