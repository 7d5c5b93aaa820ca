/*
 * Defines the view and presenter pair for live content: the presenter loads the group list and,
 * for a given group id, an appointment list and a paged play list; each result has its own show
 * method on the view.
 */
package com.mivavel.home.mvp.contract

import com.mivavel.home.api.LiveYgData
import com.mivavel.home.api.LiveZbData
import com.talratra.axe.enity.Groups
import com.talratra.axe.mvp.IPresenter
import com.talratra.axe.mvp.IView

interface LiveContract {
    interface View : IView {
        fun showGroupList(group: List<Groups>)

        fun showLiveYg(liveYgData: LiveYgData)

        fun showLiveZb(liveZbData: LiveZbData)
    }

    interface Presenter : IPresenter<View> {
        fun getLiveGroupList()

        fun getAppointList(group_id:Int)

        fun getLivePlayList(group_id:Int,page:Int)
    }
}
