/*
 * Requests one page of messages and hands the response data to the view's showContent.
 */
package com.mivavel.mine.mvp.presenter

import com.mivavel.mine.mvp.contract.MessageContract
import com.mivavel.mine.mvp.model.MineModel
import com.mivavel.mine.mvp.model.MineModelImpl
import com.talratra.axe.http.rx.ss
import com.talratra.axe.mvp.BasePresenter

class MessagePresenter : BasePresenter<MineModel, MessageContract.View>(), MessageContract.Presenter {

  override fun createModel(): MineModel = MineModelImpl()

  override fun getMessage(page: Int) {
    // Nothing is sent when mModel is null.
    mModel?.getMessage(page)?.ss(mModel, mView, false) {
      mView?.showContent(it.data)
    }
  }

}
