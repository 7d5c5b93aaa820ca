/*
 * Lists one company's visits in a pull-to-refresh RecyclerView, one page at a time. getInstance
 * stores the company id under "id" in the arguments, and initView reads it back, defaulting to 0.
 * lazyLoad fetches page 1, a pull fetches page 1 again, and a load-more fetches the next page.
 * Each of these sets isRefresh before calling the presenter, so showContent, where every answer
 * arrives, knows whether to replace or append. The status view shows loading until the first
 * answer. It then shows empty or content, depending on what the adapter holds.
 */
package com.mivavel.video.ui.fragment

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.gyf.immersionbar.ImmersionBar
import com.mivavel.video.R
import com.mivavel.video.adpter.VisitAdapter
import com.mivavel.video.enity.ResVisitData
import com.mivavel.video.enity.VisitData
import com.mivavel.video.mvp.contract.EvisitContract
import com.mivavel.video.mvp.presenter.EvisitPresenter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.talratra.axe.base.BaseMvpFragment
import com.talratra.axe.widget.ClassicsHeader

class EvisitFragment : BaseMvpFragment<EvisitContract.View, EvisitContract.Presenter>(),
    EvisitContract.View {
    private var company_id = 0
    private var isRefresh = true
    /**
     * The last page requested. It is reset to 1 on refresh and increased before each load-more
     * request.
     */
    private var page = 1
    private val visitList = mutableListOf<VisitData>()

    companion object {
        fun getInstance(company_id: Int): EvisitFragment {
            val fragment = EvisitFragment()
            val args = Bundle()
            args.putInt("id", company_id)
            fragment.arguments = args
            return fragment
        }
    }

    override fun createPresenter(): EvisitContract.Presenter {
        return EvisitPresenter()
    }

    override fun attachLayoutRes(): Int {
        return R.layout.fragment_learn
    }

    /**
     * The adapter is built on visitList, so refresh and load-more both work from that one list.
     */
    private val visitAdapter by lazy { VisitAdapter(visitList) }

    override fun initView(view: View) {
        super.initView(view)
        val args = arguments
        company_id = args?.getInt("id") ?: 0
        mLayoutStatusView = requireView().findViewById(R.id.mStatusView)
        mLayoutStatusView?.showLoading()
        val mImmersionBar = ImmersionBar.with(this)
        mImmersionBar.statusBarDarkFont(true, 0.2f)
        mImmersionBar.init()
        //recyclerview初始化
        val recyclerview = requireView().findViewById<RecyclerView>(R.id.mRecyclerView)
        val layoutManager = LinearLayoutManager(activity) //创建布局管理
        recyclerview.layoutManager = layoutManager
        recyclerview.adapter = visitAdapter
        val refreshLayout = requireView().findViewById<SmartRefreshLayout>(R.id.refresh)
        refreshLayout.setRefreshHeader(ClassicsHeader(refreshLayout.context))
        //刷新
        refreshLayout.setOnRefreshListener {
            isRefresh = true
            this.page = 1
            mPresenter?.getVisit(company_id, this.page)
        }
        //加载更多
        refreshLayout.setOnLoadMoreListener {
            isRefresh = false
            // This is a pre-increment. With page 1 loaded, the first load-more sends page 2 and
            // leaves page at 2.
            mPresenter?.getVisit(company_id, ++this.page)
        }
    }

    override fun lazyLoad() {
        // Passes 1 directly and changes neither page nor isRefresh. isRefresh starts true, so this
        // answer replaces the list.
        mPresenter?.getVisit(company_id, 1)
    }

    override fun showContent(resVisitData: ResVisitData) {
        if (isRefresh) {
            // Clearing and refilling visitList swaps the contents while the list stays the same
            // object the adapter was built on.
            visitList.clear()
            isRefresh = true
            visitList.addAll(resVisitData.list)
            visitAdapter.replaceData(visitList)
            requireView().findViewById<SmartRefreshLayout>(R.id.refresh).finishRefresh()
        } else {
            isRefresh = false
            // An empty page marks the end, so the footer stops offering load-more. The
            // finishLoadMore that follows still ends the loading state.
            if (resVisitData.list.isEmpty()) {
                requireView().findViewById<SmartRefreshLayout>(R.id.refresh)
                    .finishLoadMoreWithNoMoreData()
            }
            visitAdapter.addData(resVisitData.list)
            requireView().findViewById<SmartRefreshLayout>(R.id.refresh).finishLoadMore()
        }
        // Checks what the adapter holds, not just this page. An empty later page therefore still
        // shows content when earlier pages exist.
        if (visitAdapter.data.isEmpty()) {
            mLayoutStatusView?.showEmpty()
        } else {
            mLayoutStatusView?.showContent()
        }
    }

    /**
     * Detail and feedback callbacks belong to the visit details screen, and this list never
     * triggers them.
     */
    override fun showVisit(visitData: VisitData) {
        //不用实现

    }

    override fun showBack() {
        //不用实现
    }
}
