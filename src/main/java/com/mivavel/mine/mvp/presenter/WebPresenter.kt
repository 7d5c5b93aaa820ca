/*
 * Presenter that loads text for a web-style screen: the about page, the privacy text or one
 * message's details. Each is fetched through MineModelImpl, and every result goes to the same
 * showContent method on the view.
 */
package com.mivavel.mine.mvp.presenter

import com.mivavel.mine.mvp.contract.WebContract
import com.mivavel.mine.mvp.model.MineModel
import com.mivavel.mine.mvp.model.MineModelImpl
import com.talratra.axe.http.rx.ss
import com.talratra.axe.mvp.BasePresenter

class WebPresenter : BasePresenter<MineModel, WebContract.View>(), WebContract.Presenter {

  override fun createModel(): MineModel = MineModelImpl()

  override fun getAbout() {
    mModel?.getAbout()?.ss(mModel, mView, false) {
      mView?.showContent(it.data)
    }
  }

  override fun getPrivacy() {
    mModel?.getPrivacy()?.ss(mModel, mView, false) {
      mView?.showContent(it.data)
    }
  }

  override fun getMessageDetails(msgId: Int) {
    mModel?.getMessageDetails(msgId)?.ss(mModel, mView, false) {
      mView?.showContent(it.data)
    }
  }

}
