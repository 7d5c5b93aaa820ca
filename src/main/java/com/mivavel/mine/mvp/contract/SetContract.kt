/*
 * Pairs a view with a presenter that uploads an image and saves the nickname, a nullable avatar
 * and sex. showContent carries no data, and showFile receives the upload result.
 */
package com.mivavel.mine.mvp.contract

import com.talratra.axe.enity.FileData
import com.talratra.axe.mvp.IPresenter
import com.talratra.axe.mvp.IView
import okhttp3.MultipartBody

interface SetContract {

    interface View : IView {

        fun showContent()

        fun showFile(fileData: FileData)

    }

    interface Presenter : IPresenter<View> {

        fun getSaveInfo(userNickname: String, avatar: Int?, sex: Int)
        fun getUploadImage(file: MultipartBody.Part)


    }

}
