/*
 * Loads the user's info and a slide set for the mine page. Each result goes to its own view
 * method.
 */
package com.mivavel.mine.mvp.presenter

import com.mivavel.mine.mvp.contract.MineContract
import com.mivavel.mine.mvp.model.MineModel
import com.mivavel.mine.mvp.model.MineModelImpl
import com.talratra.axe.http.rx.ss
import com.talratra.axe.mvp.BasePresenter

class MinePresenter : BasePresenter<MineModel, MineContract.View>(), MineContract.Presenter {

  override fun createModel(): MineModel = MineModelImpl()

  override fun getToInfo() {
    // The response data is passed to showContent.
    mModel?.getToInfo()?.ss(mModel, mView, false) {
      mView?.showContent(it.data)
    }
  }

  override fun getSlide(slideId: String) {
    // slideId picks which slides are fetched, and they are delivered through showSlide.
    mModel?.getSlide(slideId)?.ss(mModel, mView, false) {
      mView?.showSlide(it.data)
    }
  }

}
