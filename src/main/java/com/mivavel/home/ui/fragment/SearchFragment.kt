/*
 * Shows paged article search results for a keyword and list type that are passed in through the
 * arguments. lazyLoad fetches page 1, pull-to-refresh starts again from page 1, and load-more asks
 * for the next page. showContent reads isRefresh, which the listeners set before each request, to
 * decide whether the reply replaces the list or is appended to it. It then switches the status
 * view between empty and content.
 */
package com.mivavel.home.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.mivavel.common.adapter.ArticleAdapter
import com.mivavel.home.R
import com.mivavel.home.mvp.contract.SearchContract
import com.mivavel.home.mvp.presenter.SearchPresenter
import com.talratra.axe.base.BaseMvpFragment
import com.talratra.axe.enity.Article
import com.talratra.axe.enity.SearchBq
import com.talratra.axe.widget.ClassicsHeader
import kotlinx.android.synthetic.main.fragment_search.*

class SearchFragment : BaseMvpFragment<SearchContract.View, SearchContract.Presenter>(),SearchContract.View{

    private var datas: MutableList<Article> = ArrayList()
    private var keyword: String = ""
    private var isRefresh = true
    private var listType = 0
    // Number of the last page requested; it starts at 1 and is reset to 1 on refresh.
    private var page = 1
    override fun createPresenter(): SearchContract.Presenter = SearchPresenter()
    override fun attachLayoutRes(): Int  = R.layout.fragment_search


    companion object {
        /**
         * The keyword and list type are stored under "keyword" and "list_type" and read back in
         * initView.
         */
        fun getInstance(keyword:String,listType:Int): SearchFragment {
           var fragment = SearchFragment()
            val bundle = Bundle()
            bundle.putString("keyword",keyword)
            bundle.putInt("list_type",listType)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun lazyLoad() {
        // The page is passed as a literal 1, so this call leaves the page field as it is.
        mPresenter?.getSearch(keyword,listType,1)
    }

    override fun initView(view: View) {
        super.initView(view)

        // If the argument is missing, calling toString on the null result gives the text "null"
        // and not an empty string.
        keyword = arguments?.getString("keyword").toString()
        // A missing list type falls back to 0.
        listType = arguments?.getInt("list_type")?:0
        mLayoutStatusView = mStatusView
        mLayoutStatusView?.showLoading()
        mRecyclerView.layoutManager = linearLayoutManager
        mRecyclerView.adapter = articleAdapter




        refresh.setRefreshHeader(ClassicsHeader(refresh.context))
        refresh.setOnRefreshListener {
            isRefresh = true
            page = 1
            mPresenter?.getSearch(keyword,listType,page)

        }

        refresh.setOnLoadMoreListener {
            isRefresh = false
            // The prefix increment runs before the call, so after page 1 the first load-more asks
            // for page 2.
            mPresenter?.getSearch(keyword,listType,++page)
        }

    }
    private val linearLayoutManager:LinearLayoutManager by lazy { LinearLayoutManager(activity) }

    private val articleAdapter by lazy { ArticleAdapter(datas) }





    override fun showHot(s: List<SearchBq>) {

    }

    override fun showContent(article: List<Article>) {
        if (isRefresh){
            isRefresh = true
            // datas is also the list the adapter was built with, so it is cleared and refilled
            // before it is handed to replaceData.
            datas.clear()
            datas.addAll(article)
            articleAdapter.replaceData(datas)
            refresh.finishRefresh()
        }else{
            isRefresh = false
            // An empty page marks the list as having no more data; the empty list is still
            // appended and finishLoadMore still runs.
            if (article.isEmpty()){
                refresh.finishLoadMoreWithNoMoreData()
            }
            articleAdapter.addData(article)
            refresh.finishLoadMore()
        }
        // The whole list is redrawn after both the replace path and the append path.
        articleAdapter.notifyDataSetChanged()
        // The empty state depends on the adapter's data after the update, so an empty load-more
        // page keeps the earlier rows visible.
        if (articleAdapter.data.isEmpty()){
            mLayoutStatusView?.showEmpty()
        }else {
            mLayoutStatusView?.showContent()
        }
    }


}
