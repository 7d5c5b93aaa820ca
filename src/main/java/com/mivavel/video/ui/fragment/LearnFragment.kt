/*
 * Lists one company's surveys page by page, with pull-to-refresh and load-more on a RecyclerView.
 * The company id travels in the arguments under "id", put there by getInstance and read back in
 * initView with 0 as the fallback. The first load, a refresh and a load-more all call getSurvey.
 * Each sets isRefresh first, so showContent can tell whether the answer replaces the list or
 * extends it. After every answer, the status view switches from loading to empty or content based
 * on the adapter's whole data.
 */
package com.mivavel.video.ui.fragment

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.gyf.immersionbar.ImmersionBar
import com.mivavel.video.R
import com.mivavel.video.adpter.SurveyListAdapter
import com.mivavel.video.enity.ResResearchData
import com.mivavel.video.enity.SurveyData
import com.mivavel.video.mvp.contract.LearnContract
import com.mivavel.video.mvp.presenter.LearnPresenter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.talratra.axe.base.BaseMvpFragment
import com.talratra.axe.widget.ClassicsHeader

class LearnFragment : BaseMvpFragment<LearnContract.View, LearnContract.Presenter>(),
    LearnContract.View {
    private var company_id = 0
    private var isRefresh = true
    /**
     * Tracks the page most recently asked for. A refresh sets it back to 1, and a load-more raises
     * it before the request goes out.
     */
    private var page = 1
    private val surveyList = mutableListOf<SurveyData>()

    companion object {
        fun getInstance(company_id: Int): LearnFragment {
            val fragment = LearnFragment()
            val args = Bundle()
            args.putInt("id", company_id)
            fragment.arguments = args
            return fragment
        }
    }

    override fun createPresenter(): LearnContract.Presenter {
        return LearnPresenter()
    }

    override fun attachLayoutRes(): Int {
        return R.layout.fragment_learn
    }

    /**
     * The adapter is built on surveyList, so refresh and load-more both work from that one list.
     */
    private val surveyListAdapter by lazy { SurveyListAdapter(surveyList) }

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
        recyclerview.adapter = surveyListAdapter
        val refreshLayout = requireView().findViewById<SmartRefreshLayout>(R.id.refresh)
        refreshLayout.setRefreshHeader(ClassicsHeader(refreshLayout.context))
        //刷新
        refreshLayout.setOnRefreshListener {
            isRefresh = true
            this.page = 1
            mPresenter?.getSurvey(company_id, this.page)
        }
        //加载更多
        refreshLayout.setOnLoadMoreListener {
            isRefresh = false
            // The page is raised before it is sent. After page 1, the first load-more asks for
            // page 2, the next for page 3.
            mPresenter?.getSurvey(company_id, ++this.page)
        }

    }

    override fun lazyLoad() {
        // Asks for page 1 without resetting page. The initial isRefresh of true makes showContent
        // replace rather than append.
        mPresenter?.getSurvey(company_id, 1)
    }

    override fun showContent(resResearchData: ResResearchData) {
        if (isRefresh) {
            // surveyList is refilled in place, so the list the adapter was built on stays the same
            // object.
            surveyList.clear()
            isRefresh = true
            surveyList.addAll(resResearchData.list)
            surveyListAdapter.replaceData(surveyList)
            requireView().findViewById<SmartRefreshLayout>(R.id.refresh).finishRefresh()
        } else {
            isRefresh = false
            // No items on a later page means the end has been reached. Load-more is switched off,
            // and finishLoadMore then closes the loading footer.
            if (resResearchData.list.isEmpty()) {
                requireView().findViewById<SmartRefreshLayout>(R.id.refresh)
                    .finishLoadMoreWithNoMoreData()
            }
            surveyListAdapter.addData(resResearchData.list)
            requireView().findViewById<SmartRefreshLayout>(R.id.refresh).finishLoadMore()
        }
        // The empty state depends on everything loaded so far, so an empty extra page does not
        // hide earlier results.
        if (surveyListAdapter.data.isEmpty()) {
            mLayoutStatusView?.showEmpty()
        } else {
            mLayoutStatusView?.showContent()
        }
        // Runs after both branches, so the RecyclerView redraws whether the list was replaced or
        // extended.
        surveyListAdapter.notifyDataSetChanged()
    }
}
