/*
 * Presenter for editing the user profile. It builds a MineModelImpl, passes save and upload
 * requests to it, and hands each response to the view through the ss helper.
 */
package com.mivavel.mine.mvp.presenter

import com.mivavel.mine.mvp.contract.SetContract
import com.mivavel.mine.mvp.model.MineModel
import com.mivavel.mine.mvp.model.MineModelImpl
import com.talratra.axe.http.rx.ss
import com.talratra.axe.mvp.BasePresenter
import okhttp3.MultipartBody

class SetPresenter : BasePresenter<MineModel, SetContract.View>(), SetContract.Presenter {

  override fun createModel(): MineModel = MineModelImpl()

  override fun getSaveInfo(userNickname: String, avatar: Int?, sex: Int) {
    mModel?.getSaveInfo(userNickname, avatar, sex)?.ss(mModel, mView, false) {
      mView?.showContent()
    }
  }

  override fun getUploadImage(file: MultipartBody.Part) {
    // The upload reply's data goes to the view, while a successful save only tells the view to
    // show its content.
    mModel?.getUploadImage(file)?.ss(mModel, mView, false) {
      mView?.showFile(it.data)
    }
  }

}
