/*
 * Shows a horizontal list of upcoming items above a vertical, paged list of live items, both
 * loaded through the presenter for one group id. The first load is chained: lazyLoad requests the
 * upcoming list, and showLiveYg then asks for page 1 of the live list. Pull-to-refresh reloads
 * both lists, while load-more only fetches the next live page. The page and isRefresh fields are
 * set by the refresh listeners and read in showLiveZb, which uses them to decide whether a reply
 * replaces the list or is appended to it.
 */
package com.mivavel.home.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.mivavel.home.R
import com.mivavel.home.adpter.live.LiveYgAdapter
import com.mivavel.home.adpter.live.LiveZbAdapter
import com.mivavel.home.api.LiveResData
import com.mivavel.home.api.LiveYgData
import com.mivavel.home.api.LiveZbData
import com.mivavel.home.mvp.contract.LiveContract
import com.mivavel.home.mvp.presenter.LivePresenter
import com.talratra.axe.base.BaseMvpFragment
import com.talratra.axe.enity.Groups
import com.talratra.axe.widget.ClassicsHeader
import kotlinx.android.synthetic.main.fragment_live.*

class LiveFragment : BaseMvpFragment<LiveContract.View, LiveContract.Presenter>(),LiveContract.View {

    private var mLiveYgData: MutableList<LiveResData> = ArrayList()
    // Number of the last live page requested; it starts at 1 and goes back to 1 on refresh.
    private var page = 1
    // True makes the next showLiveZb reply replace the live list; false makes it append.
    private var isRefresh = true
    private var group_Id = 0

    companion object {
        /**
         * The group id is stored under "id" and read back in initView; a fragment created without
         * it uses group 0.
         */
        fun getInstance(id: Int): LiveFragment {
            val liveFragment = LiveFragment()
            val bundle = Bundle()
            bundle.putInt("id", id)
            liveFragment.arguments = bundle
            return liveFragment
        }
    }

    override fun createPresenter(): LiveContract.Presenter {
        return LivePresenter()
    }

    override fun attachLayoutRes(): Int = R.layout.fragment_live

    override fun initView(view: View) {
        super.initView(view)
        group_Id = arguments?.getInt("id") ?: 0
        mLayoutStatusView = mStatusView
        mLayoutStatusView?.showLoading()
        mRvYg.layoutManager = LinearLayoutManager(activity,LinearLayoutManager.HORIZONTAL,false)

        // The adapters are lazy, so this first access is where each one is created, starting with
        // no data.
        mRvYg.adapter = mLiveYgAdapter


        mRvZb.layoutManager = LinearLayoutManager(activity)
        mRvZb.adapter = mLiveZbAdapter



        refresh.setRefreshHeader(ClassicsHeader(refresh.context))
        refresh.setOnRefreshListener {
            isRefresh = true
            page = 1
            mPresenter?.getAppointList(group_Id)
            mPresenter?.getLivePlayList(group_Id ,1)
        }

        refresh.setOnLoadMoreListener {
            isRefresh = false
            // The prefix increment runs before the call, so the first load-more after a refresh
            // asks for page 2.
            mPresenter?.getLivePlayList(group_Id ,++page)
        }


    }

    override fun lazyLoad() {
        mPresenter?.getAppointList(group_Id)
    }

    private val mLiveYgAdapter by lazy { LiveYgAdapter(null) }
    private val mLiveZbAdapter by lazy { LiveZbAdapter(null) }

    override fun showLiveYg(liveYgData: LiveYgData) {
        mLiveYgData.clear()
        mLiveYgData.addAll(liveYgData.list)
        mLiveYgAdapter.replaceData(liveYgData.list)
        // An empty preview list hides its header; a later non-empty one shows it again.
        tvYg.visibility = if(liveYgData.list.isEmpty()) View.GONE else View.VISIBLE
        // Page 1 of the live list is requested only after the upcoming list arrives.
        mPresenter?.getLivePlayList(group_Id ,1)
    }

    override fun showLiveZb(liveZbData: LiveZbData) {
        if(isRefresh){
            isRefresh = true
            mLiveZbAdapter.replaceData(liveZbData.list)
            refresh.finishRefresh()
            tvZb.visibility = if(liveZbData.list.isEmpty()) View.GONE else View.VISIBLE
        }else{
                isRefresh = false
            // An empty page marks the list as having no more data; finishLoadMore is still called
            // after the empty append.
            if (liveZbData.list .isEmpty()){
                refresh.finishLoadMoreWithNoMoreData()
            }
            mLiveZbAdapter.addData(liveZbData.list)
            refresh.finishLoadMore()

        }

        // The empty state is shown only when both adapters have no rows; one non-empty list is
        // enough to show content.
        if (mLiveZbAdapter.data.isEmpty() && mLiveYgAdapter.data.isEmpty()){
            mLayoutStatusView?.showEmpty()
        }else {
            mLayoutStatusView?.showContent()
        }

    }

    override fun showGroupList(group: List<Groups>) {

    }
}
