/*
 * Shows one company's articles, cases or videos in a refreshable, pageable list. The list_type
 * argument picks which of the three presenter queries is used, and each query is passed 0 as its
 * first argument. initView wires refresh and load-more to that query, and lazyLoad makes the first
 * request. showContent either replaces datas or appends the reply, then picks the empty or content
 * status view.
 */
package com.mivavel.know.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mivavel.know.R
import com.mivavel.know.adpter.CompanyTypeAdapter
import com.mivavel.know.mvp.contract.TeamArticleContract
import com.mivavel.know.mvp.presenter.TeamArticlePresenter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.talratra.axe.base.BaseMvpFragment
import com.talratra.axe.enity.Article
import com.talratra.axe.enity.ResData
import com.talratra.axe.enity.ResFlashData
import com.talratra.axe.widget.ClassicsHeader
import com.talratra.axe.widget.MultipleStatusView

class CompanyTypeFragment : BaseMvpFragment<TeamArticleContract.View, TeamArticleContract.Presenter>(), TeamArticleContract.View {
    companion object {
        /**
         * Both values go into the arguments Bundle under "id" and "list_type", the keys initView
         * reads back.
         */
        fun getInstance(companyId: Int, listType: Int): CompanyTypeFragment {
            val fragment = CompanyTypeFragment()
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
    /**
     * The adapter is built around datas, the same list that showContent clears and refills on
     * refresh.
     */
    private val companyTypeAdapter: CompanyTypeAdapter by lazy { CompanyTypeAdapter(datas ) }

    override fun initView(view: View) {
        super.initView(view)
        mLayoutStatusView = requireView().findViewById<MultipleStatusView>(R.id.mStatusView)
        mLayoutStatusView?.showLoading()
        companyId = arguments?.getInt("id") ?: 0
        // listType is read here, before the when block below, which depends on it.
        listType = arguments?.getInt("list_type") ?: 0
        requireView().findViewById<RecyclerView>(R.id.mRecyclerView).apply {
            layoutManager = linearLayoutManager
            adapter = companyTypeAdapter
        }

        requireView().findViewById<SmartRefreshLayout>(R.id.refresh).apply {
            setRefreshHeader(ClassicsHeader(context))
            // 1: articles, 2: cases, 3: videos
            when (listType) {
                1 -> {
                    setOnRefreshListener {
                        isRefresh = true
                        page = 1
                        mPresenter?.getQueryArticle(0, companyId, page)
                    }
                    setOnLoadMoreListener {
                        isRefresh = false
                        // page is increased before the call, so after page 1 the first load-more
                        // asks for page 2.
                        mPresenter?.getQueryArticle(0, companyId, ++page)
                    }
                }
                2 -> {
                    setOnRefreshListener {
                        isRefresh = true
                        page = 1
                        mPresenter?.getQueryCase(0, companyId, page)
                    }
                    setOnLoadMoreListener {
                        isRefresh = false
                        mPresenter?.getQueryCase(0, companyId, ++page)
                    }
                }
                3 -> {
                    setOnRefreshListener {
                        isRefresh = true
                        page = 1
                        mPresenter?.getQueryVideo(0, companyId, page)
                    }
                    setOnLoadMoreListener {
                        isRefresh = false
                        mPresenter?.getQueryVideo(0, companyId, ++page)
                    }
                }
            }
        }
    }


    override fun lazyLoad() {
        when (listType) {
            // Uses page as it stands, which is 1 on the first load.
            1 -> mPresenter?.getQueryArticle(0, companyId, page)
            2 -> mPresenter?.getQueryCase(0, companyId, page)
            3 -> mPresenter?.getQueryVideo(0, companyId, page)
        }
    }

    override fun showContent(resData: ResData) {
        if (isRefresh) {
            isRefresh = true
            // datas is cleared and refilled, so a refresh drops every earlier page before the new
            // one is shown.
            datas.clear()
            datas.addAll(resData.list)
            companyTypeAdapter.replaceData(datas)
            requireView().findViewById<SmartRefreshLayout>(R.id.refresh).finishRefresh()
        } else {
            isRefresh = false
            // An empty page means no further pages, so the layout stops offering load-more.
            if (resData.list.isEmpty()) {
                requireView().findViewById<SmartRefreshLayout>(R.id.refresh).finishLoadMoreWithNoMoreData()
            }
            requireView().findViewById<SmartRefreshLayout>(R.id.refresh).finishLoadMore()
            companyTypeAdapter.addData(resData.list)
        }
        companyTypeAdapter.notifyDataSetChanged()

        // Checks the adapter's full data, so an empty later page keeps the existing rows visible
        // instead of showing the empty view.
        if (companyTypeAdapter.data.isEmpty()) {
            mLayoutStatusView?.showEmpty()
        } else {
            mLayoutStatusView?.showContent()
        }
    }

    /**
     * Left empty: this fragment shows its lists only through showContent.
     */
    override fun showSp(messageData: ResFlashData) {

    }


}
