package com.talratra.axe.http.rx

import com.talratra.axe.http.helper.ApiException
import com.talratra.axe.http.helper.BaseBean
import com.talratra.axe.mvp.IModel
import com.talratra.axe.mvp.IView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Runs the request on the IO thread and answers on the main thread: code 1 hands the result on,
 * another code shows its msg, and a failed request reaches view.showError.
 */
fun <T : BaseBean> Observable<out T?>.ss(model: IModel?, view: IView?, isShowLoading: Boolean, onSuccess: (T) -> Unit) {
    if (isShowLoading) view?.showLoading()
    subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({
            if (isShowLoading) view?.hideLoading()
            if (it == null) return@subscribe
            if (it.code == 1) onSuccess(it) else view?.showDefaultMsg(it.msg)
        }, {
            if (isShowLoading) view?.hideLoading()
            if (it is ApiException) view?.showDefaultMsg(it.message ?: "") else view?.showError(it.message ?: it.toString())
        })
}
