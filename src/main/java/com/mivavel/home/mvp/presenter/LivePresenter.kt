/*
 * Loads the lists for the live screen: live groups, the appointment list for a group, and a page
 * of live plays. Each method asks the HomeModel from createModel for one list, and the lambda
 * given to ss passes result.data to the matching view method. If mModel is null, nothing is
 * requested.
 */
package com.mivavel.home.mvp.presenter

import com.mivavel.home.mvp.contract.LiveContract
import com.mivavel.home.mvp.model.HomeModel
import com.mivavel.home.mvp.model.HomeModelImpl
import com.talratra.axe.http.rx.ss
import com.talratra.axe.mvp.BasePresenter

class LivePresenter : BasePresenter<HomeModel, LiveContract.View>(), LiveContract.Presenter {
    override fun createModel(): HomeModel = HomeModelImpl()

    override fun getLiveGroupList() {
        mModel?.getLiveGroupList()?.ss(mModel, mView, false) { result ->
            mView?.showGroupList(result.data)
        }
    }

    override fun getAppointList(group_id: Int) {
        mModel?.getAppointList(group_id)?.ss(mModel, mView, false) { result ->
            mView?.showLiveYg(result.data)
        }
    }

    /**
     * The page is passed through unchanged; this presenter keeps no paging state.
     */
    override fun getLivePlayList(group_id: Int, page: Int) {
        mModel?.getLivePlayList(group_id, page)?.ss(mModel, mView, false) { result ->
            mView?.showLiveZb(result.data)
        }
    }

}
