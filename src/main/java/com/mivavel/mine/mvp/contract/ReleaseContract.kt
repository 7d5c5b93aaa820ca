/*
 * Pairs a view with a presenter that loads the group list, uploads images, and publishes either a
 * case built from eleven separate fields or an article carried in one ReleaseData.
 */
package com.mivavel.mine.mvp.contract

import com.talratra.axe.enity.ColumnData
import com.talratra.axe.enity.FileData
import com.talratra.axe.enity.ReleaseData
import com.talratra.axe.mvp.IPresenter
import com.talratra.axe.mvp.IView
import okhttp3.MultipartBody

interface ReleaseContract {

    interface View : IView {

        /**
         * Carries no data, unlike showImg and showTeam, so the view gets only the call and none of
         * the response.
         */
        fun showContent()

        fun showImg(fileData: FileData)

        fun showTeam(columnData: List<ColumnData>)

    }

    interface Presenter : IPresenter<View> {

        fun getReleaseCase(title: String, groupId: String, sex: Int, age: String, content: String, collection: String, physique: String, auxiliary: String, diagnosis: String, treatment: String, followUp: String)

        fun getReleaseArticle(releaseData: ReleaseData)

        fun getGroupList()

        fun getUploadImage(file: MultipartBody.Part)

    }

}
