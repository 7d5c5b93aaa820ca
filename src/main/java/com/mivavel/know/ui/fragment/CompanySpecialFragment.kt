/*
 * Requests one company's special articles and renders them in a list. The refresh and load-more
 * listeners set isRefresh and page before each request. showSp reads isRefresh to decide whether
 * the reply replaces the rows or is appended. It then switches the status view between empty and
 * content.
 */
package com.mivavel.know.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mivavel.know.R
import com.mivavel.know.adpter.SpecialAdapter
import com.mivavel.know.mvp.contract.TeamArticleContract
import com.mivavel.know.mvp.presenter.TeamArticlePresenter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.talratra.axe.base.BaseMvpFragment
import com.talratra.axe.enity.Article
import com.talratra.axe.enity.ResData
import com.talratra.axe.enity.ResFlashData
import com.talratra.axe.widget.ClassicsHeader
import com.talratra.axe.widget.MultipleStatusView

/**
 * Paged list of special articles for one company. lazyLoad fetches page 1, pull-to-refresh restarts
 * at page 1, and load-more asks for the next page.
 */
class CompanySpecialFragment : BaseMvpFragment<TeamArticleContract.View, TeamArticleContract.Presenter>(), TeamArticleContract.View {
    companion object {
        /**
         * Only primitives go into the arguments Bundle, so they survive the system recreating the
         * fragment; initView reads "id" back under the same key.
         */
        fun getInstance(companyId: Int, listType: Int): CompanySpecialFragment {
            val fragment = CompanySpecialFragment()
            val bundle = Bundle()
            bundle.putInt("id", companyId)
            bundle.putInt("list_type", listType)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun createPresenter(): TeamArticleContract.Presenter {
        return TeamArticlePresenter()
    }

    override fun attachLayoutRes(): Int {
        return R.layout.fragment_team_article
    }

    private var companyId = 0
    private var listType = 0
    private var isRefresh = true
    private var page = 1
    private val datas: MutableList<Article> = ArrayList()
    private val linearLayoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(activity)
    }
    private val specialAdapter: SpecialAdapter by lazy {
        SpecialAdapter(null)
    }

    override fun initView(view: View) {
        super.initView(view)
        mLayoutStatusView = requireView().findViewById<MultipleStatusView>(R.id.mStatusView)
        // The loading state stays until showSp picks the empty or content view.
        mLayoutStatusView?.showLoading()
        // A missing "id" argument falls back to company 0.
        companyId = arguments?.getInt("id") ?: 0
        requireView().findViewById<RecyclerView>(R.id.mRecyclerView).apply {
            layoutManager = linearLayoutManager
            adapter = specialAdapter
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh).apply {
            setRefreshHeader(ClassicsHeader(context))
            setOnRefreshListener {
                isRefresh = true
                page = 1
                // Resetting page here means a load-more after a refresh continues from page 2.
                mPresenter?.getCompanySpeaial(companyId, page)
            }
            setOnLoadMoreListener {
                isRefresh = false
                // Pre-increment moves page forward before the call: after page 1, the first
                // load-more asks for page 2, the next for page 3.
                mPresenter?.getCompanySpeaial(companyId, ++page)
            }
        }
    }


    override fun lazyLoad() {
        // Asks for page 1 explicitly. page already starts at 1, so the first load-more after this
        // asks for page 2.
        mPresenter?.getCompanySpeaial(companyId, 1)
    }

    override fun showContent(resData: ResData) {
    }

    override fun showSp(messageData: ResFlashData) {
        if (isRefresh) {
            isRefresh = true
            specialAdapter.replaceData(messageData.list)
            requireView().findViewById<SmartRefreshLayout>(R.id.refresh).finishRefresh()
        } else {
            isRefresh = false
            // An empty page tells the layout that there is no more data to load.
            if (messageData.list.isEmpty()) {
                requireView().findViewById<SmartRefreshLayout>(R.id.refresh).finishLoadMoreWithNoMoreData()
            }
            specialAdapter.addData(messageData.list)
            requireView().findViewById<SmartRefreshLayout>(R.id.refresh).finishLoadMore()
        }
        // Checked against the adapter's whole list, not this reply, so an empty later page still
        // shows the earlier rows.
        if (specialAdapter.data.isEmpty()) {
            mLayoutStatusView?.showEmpty()
        } else {
            mLayoutStatusView?.showContent()
        }
        specialAdapter.notifyDataSetChanged()
    }


}
