/*
 * Shows one special's SpCaseData as a paged list fed by a SpecialPresenter, with a pull-to-refresh
 * header and load-more. The factory puts obj_type and special_id into the arguments, and initView
 * reads them back, shows the loading state and hooks up the RecyclerView and SmartRefreshLayout.
 * lazyLoad then fetches page 1. The listeners update isRefresh and page and then request data, and
 * showContent uses isRefresh to either rebuild datas, which spCaseAdapter was constructed with, or
 * append to the adapter.
 */
package com.mivavel.home.ui.fragment

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.mivavel.home.R
import com.mivavel.home.adpter.SpCaseAdapter
import com.mivavel.home.mvp.contract.SpecialContract
import com.mivavel.home.mvp.presenter.SpecialPresenter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.talratra.axe.base.BaseMvpFragment
import com.talratra.axe.enity.ResSpCaseData
import com.talratra.axe.enity.SpCaseData
import com.talratra.axe.widget.ClassicsHeader

class SpecialCaseFragment : BaseMvpFragment<SpecialContract.View, SpecialContract.Presenter>(),
    SpecialContract.View {

    override fun createPresenter(): SpecialContract.Presenter {
        return SpecialPresenter()
    }

    companion object {
        fun getInstance(obj_type: Int, specialId: Int): SpecialCaseFragment {
            val fragment = SpecialCaseFragment()
            val bundle = Bundle()
            bundle.putInt("obj_type", obj_type)
            bundle.putInt("special_id", specialId)
            fragment.arguments = bundle
            return fragment
        }
    }


    private var special_id = 0
    private var isRefresh: Boolean = true
    /**
     * Reset to 1 on pull and incremented on each load-more: a refresh followed by two load-mores
     * requests pages 1, 2 and 3.
     */
    private var page: Int = 1
    private var obj_type: Int = 1

    private val linearLayoutManager by lazy { LinearLayoutManager(activity) }
    private var datas = mutableListOf<SpCaseData>()
    private val spCaseAdapter by lazy { SpCaseAdapter(datas) }

    override fun attachLayoutRes(): Int = R.layout.fragment_search

    override fun lazyLoad() {
        // Requests page 1 directly without touching page or isRefresh, so the reply is handled in
        // whatever mode isRefresh last held, which is true at first.
        mPresenter?.getSpecialCase(obj_type, special_id, 1)
    }

    override fun initView(view: View) {
        super.initView(view)
        // Missing arguments fall back to 0; these fields must be set before lazyLoad sends them.
        obj_type = arguments?.getInt("obj_type") ?: 0
        special_id = arguments?.getInt("special_id") ?: 0

        mLayoutStatusView = requireView().findViewById(R.id.mStatusView)
        mLayoutStatusView?.showLoading()

        requireView().findViewById<RecyclerView>(R.id.mRecyclerView).run {
            layoutManager = linearLayoutManager
            adapter = spCaseAdapter
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh).run {
            setRefreshHeader(ClassicsHeader(context))
            setOnRefreshListener {
                isRefresh = true
                page = 1
                mPresenter?.getSpecialCase(obj_type, special_id, page)
            }
            setOnLoadMoreListener {
                isRefresh = false
                page++
                mPresenter?.getSpecialCase(obj_type, special_id, page)
            }
        }
    }


    override fun showContent(resSpCaseData: ResSpCaseData) {
        if (isRefresh){
            isRefresh = true
            datas.clear()
            datas.addAll(resSpCaseData.list)
            spCaseAdapter.replaceData(datas)
            requireView().findViewById<SmartRefreshLayout>(R.id.refresh).finishRefresh()
        }else{
            isRefresh = false
            // No items on a load-more tells the layout there is nothing further to load.
            if (resSpCaseData.list.isEmpty()) requireView().findViewById<SmartRefreshLayout>(R.id.refresh).finishLoadMoreWithNoMoreData()
            spCaseAdapter.addData(resSpCaseData.list)
            requireView().findViewById<SmartRefreshLayout>(R.id.refresh).finishLoadMore()
        }

        spCaseAdapter.notifyDataSetChanged()
        // Reads the adapter's data after this response was applied, so either branch can end in
        // the empty state.
        if (spCaseAdapter.data.isEmpty()){
            mLayoutStatusView?.showEmpty()
        }else{
            mLayoutStatusView?.showContent()
        }
    }
}
