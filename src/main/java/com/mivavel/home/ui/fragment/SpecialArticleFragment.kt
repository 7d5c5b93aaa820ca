/*
 * Lists SpCaseData for one special in pages, with pull-to-refresh and load-more, through a
 * SpecialPresenter. getInstance stores obj_type and special_id in the arguments, initView copies
 * them into fields and wires the RecyclerView and SmartRefreshLayout, and lazyLoad requests page
 * 1. Each listener sets isRefresh and page before calling the presenter. showContent then reads
 * isRefresh to either replace or extend datas, the list the adapter was built with.
 */
package com.mivavel.home.ui.fragment

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.mivavel.home.R
import com.mivavel.home.adpter.SpArticleAdapter
import com.mivavel.home.mvp.contract.SpecialContract
import com.mivavel.home.mvp.presenter.SpecialPresenter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.talratra.axe.base.BaseMvpFragment
import com.talratra.axe.enity.ResSpCaseData
import com.talratra.axe.enity.SpCaseData
import com.talratra.axe.widget.ClassicsHeader

class SpecialArticleFragment : BaseMvpFragment<SpecialContract.View, SpecialContract.Presenter>(),
    SpecialContract.View {

    override fun createPresenter(): SpecialContract.Presenter {
        return SpecialPresenter()
    }

    companion object {
        fun getInstance(obj_type: Int, specialId: Int): SpecialArticleFragment {
            val fragment = SpecialArticleFragment()
            val bundle = Bundle()
            bundle.putInt("obj_type", obj_type)
            bundle.putInt("special_id", specialId)
            fragment.arguments = bundle
            return fragment
        }
    }


    /**
     * Filled from arguments only in initView, and lazyLoad sends these fields, so a request made
     * before initView uses the defaults.
     */
    private var special_id = 0
    /**
     * Tells showContent whether a response answers a refresh or a load-more; starting true makes
     * the first page from lazyLoad replace the list.
     */
    private var isRefresh: Boolean = true
    private var page: Int = 1
    private var obj_type: Int = 1

    private val linearLayoutManager by lazy { LinearLayoutManager(activity) }
    private var datas = mutableListOf<SpCaseData>()
    private val spArticleAdapter by lazy { SpArticleAdapter(datas) }

    override fun attachLayoutRes(): Int = R.layout.fragment_search

    override fun lazyLoad() {
        mPresenter?.getSpecialCase(obj_type, special_id, 1)
    }

    override fun initView(view: View) {
        super.initView(view)
        obj_type = arguments?.getInt("obj_type") ?: 0
        special_id = arguments?.getInt("special_id") ?: 0

        mLayoutStatusView = requireView().findViewById(R.id.mStatusView)
        mLayoutStatusView?.showLoading()

        requireView().findViewById<RecyclerView>(R.id.mRecyclerView).run {
            layoutManager = linearLayoutManager
            adapter = spArticleAdapter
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
                // Example: after a refresh at page 1, two load-mores ask for pages 2 and 3; the
                // next pull resets page to 1.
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
            spArticleAdapter.replaceData(datas)
            requireView().findViewById<SmartRefreshLayout>(R.id.refresh).finishRefresh()
        }else{
            isRefresh = false
            // An empty page from load-more marks the footer as having no more data.
            if (resSpCaseData.list.isEmpty()) requireView().findViewById<SmartRefreshLayout>(R.id.refresh).finishLoadMoreWithNoMoreData()
            spArticleAdapter.addData(resSpCaseData.list)
            requireView().findViewById<SmartRefreshLayout>(R.id.refresh).finishLoadMore()
        }
        spArticleAdapter.notifyDataSetChanged()
        // Checked after the update, so a refresh that returns an empty list switches the status
        // view to empty.
        if (spArticleAdapter.data.isEmpty()){
            mLayoutStatusView?.showEmpty()
        }else{
            mLayoutStatusView?.showContent()
        }
    }
}
