/*
 * Sends the user's password to the model's cancel-user call. The response data is passed to the
 * view's showContent.
 */
package com.mivavel.mine.mvp.presenter

import com.mivavel.mine.mvp.contract.CancellationContract
import com.mivavel.mine.mvp.model.MineModel
import com.mivavel.mine.mvp.model.MineModelImpl
import com.talratra.axe.http.rx.ss
import com.talratra.axe.mvp.BasePresenter

class CancellationPresenter : BasePresenter<MineModel, CancellationContract.View>(), CancellationContract.Presenter {

  override fun createModel(): MineModel = MineModelImpl()

  override fun getCancelUser(userPass: String) {
    // If mModel is null, nothing is sent. ss gets the model, the view and false, and its block
    // receives the response.
    mModel?.getCancelUser(userPass)?.ss(mModel, mView, false) {
      mView?.showContent(it.data)
    }
  }

}
