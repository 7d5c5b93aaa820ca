/*
 * Pairs the certification view with a presenter that loads departments and professions, uploads an
 * image and submits the form. Each result goes to its own show method: departments, professions,
 * the uploaded file, and the submit response to showContent.
 */
package com.mivavel.mine.mvp.contract

import com.mivavel.mine.enity.Child
import com.mivavel.mine.enity.Depart
import com.talratra.axe.enity.FileData
import com.talratra.axe.mvp.IPresenter
import com.talratra.axe.mvp.IView
import okhttp3.MultipartBody

interface CertificationContract {

    interface View : IView {

        fun showContent(s: List<String>)

        fun showDepart(departList: List<Depart>)

        fun showProfess(professList: List<Child>)

        fun showFile(fileData: FileData)
    }

    interface Presenter : IPresenter<View> {

        /**
         * qualifications and qualifications_two are nullable, so either can be left out, while
         * every other field is required.
         */
        fun getCertification(
            userRealName: String, sex: Int, mobile: String, hospital: String, department_id: Int,
            professional_id: Int, qualification_type: Int, qualifications: Int?, qualifications_two: Int?
        )

        fun getDepartment()

        fun getProfess()

        fun getUploadImage(file: MultipartBody.Part)
    }

}
