/*
 * Connects the certification screen to MineModel. It fetches departments and titles, uploads a
 * certificate picture and submits the form. Each response's data goes to a matching show method on
 * the view: showDepart, showProfess, showFile or showContent.
 */
package com.mivavel.mine.mvp.presenter

import com.mivavel.mine.mvp.contract.CertificationContract
import com.mivavel.mine.mvp.model.MineModel
import com.mivavel.mine.mvp.model.MineModelImpl
import com.talratra.axe.http.rx.ss
import com.talratra.axe.mvp.BasePresenter
import okhttp3.MultipartBody

class CertificationPresenter : BasePresenter<MineModel, CertificationContract.View>(), CertificationContract.Presenter {

  override fun createModel(): MineModel = MineModelImpl()

  override fun getCertification(
    userRealName: String, sex: Int, mobile: String, hospital: String, department_id: Int,
    professional_id: Int, qualification_type: Int, qualifications: Int?, qualifications_two: Int?
  ) {
    // qualifications and qualifications_two are null when that photo was never uploaded, and they
    // are passed on unchanged.
    mModel?.getCertification(userRealName, sex, mobile, hospital, department_id, professional_id,
      qualification_type, qualifications, qualifications_two)?.ss(mModel, mView, false) {
      mView?.showContent(it.data)
    }
  }

  /**
   * Departments and titles are fetched separately, and each list reaches its own view callback.
   */
  override fun getDepartment() {
    mModel?.getDepartment()?.ss(mModel, mView, false) {
      mView?.showDepart(it.data)
    }
  }

  override fun getProfess() {
    mModel?.getProfess()?.ss(mModel, mView, false) {
      mView?.showProfess(it.data)
    }
  }

  /**
   * The upload result reaches showFile, where the view stores the returned id for the photo slot.
   */
  override fun getUploadImage(file: MultipartBody.Part) {
    mModel?.getUploadImage(file)?.ss(mModel, mView, false) {
      mView?.showFile(it.data)
    }
  }

}
