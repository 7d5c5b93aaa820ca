/*
 * Lists articles from one table with pull-to-refresh and load-more, using one of three presenter
 * calls picked by the entrance argument: "app_prise" uses getLikeList, "app_record" uses
 * getBrowseList and any other value uses getCollect. Refresh, load-more and lazyLoad all send
 * (tableName, page). The reply returns through showContent, which reads isRefresh to decide
 * whether to replace datas or append to it. The adapter is built over the same datas list, so that
 * list and the page counter carry state between the request side and the response side.
 */
package com.mivavel.mine.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mivavel.common.adapter.ArticleAdapter
import com.mivavel.mine.R
import com.mivavel.mine.mvp.contract.CollectContract
import com.mivavel.mine.mvp.presenter.CollectPresenter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.talratra.axe.base.BaseMvpFragment
import com.talratra.axe.enity.Article
import com.talratra.axe.enity.ResCollect
import com.talratra.axe.widget.ClassicsHeader

class CollectFragment : BaseMvpFragment<CollectContract.View, CollectContract.Presenter>(),CollectContract.View {


    override fun createPresenter(): CollectContract.Presenter {
        return CollectPresenter()
    }

    override fun attachLayoutRes(): Int {
        return R.layout.fragment_collect
    }
    private var tableName:String = ""
    private var entrance:String = ""
    private var  isRefresh = true
    private var  page = 1
    private var  datas:MutableList<Article> = mutableListOf()
    companion object {
        // Stores both values in the arguments bundle, and initView reads them back under the same
        // keys.
        fun getInstance(tableName:String,entrance:String):CollectFragment{
            val collectFragment = CollectFragment()
            val bundle = Bundle()
            bundle.putString("table_name",tableName)
            bundle.putString("entrance",entrance)
            collectFragment.arguments = bundle
            return collectFragment
        }
    }

    override fun initView(view: View) {
        super.initView(view)
        // Calling toString on a null argument gives the text "null", so a fragment created without
        // getInstance requests table "null" and, with entrance "null", falls through to
        // getCollect.
        tableName = arguments?.getString("table_name").toString()
        entrance = arguments?.getString("entrance").toString()

        mLayoutStatusView = requireView().findViewById(R.id.mStatusView)
        mLayoutStatusView?.showLoading()
        requireView().findViewById<RecyclerView>(R.id.mRecyclerView).let {
            it.layoutManager = linearLayoutManager
            it.adapter = articleAdapter
        }

        requireView().findViewById<SmartRefreshLayout>(R.id.refresh).apply {
            setRefreshHeader(ClassicsHeader(context))
            setOnRefreshListener {
                isRefresh = true
                // Refresh starts again at page 1 and sets isRefresh, so showContent clears the
                // earlier rows.
                page = 1

                if(TextUtils.equals(entrance,"app_prise")){
                    mPresenter?.getLikeList(tableName, page)
                }else if(TextUtils.equals(entrance,"app_record")){
                    //浏览记录
                    mPresenter?.getBrowseList(tableName, page)
                }else{
                    mPresenter?.getCollect(tableName, page)
                }
            }
            setOnLoadMoreListener{
                isRefresh = false
                if(TextUtils.equals(entrance,"app_prise")){
                    // The prefix increment advances page before the call, so the first load-more
                    // after a refresh asks for page 2.
                    mPresenter?.getLikeList(tableName, ++page)
                }else if(TextUtils.equals(entrance,"app_record")){
                    //浏览记录
                    mPresenter?.getBrowseList(tableName, ++page)
                }else{
                    mPresenter?.getCollect(tableName, ++page)
                }

            }
        }
    }

    /**
     * Always asks for page 1 without changing page or isRefresh; because isRefresh starts as true,
     * the reply replaces the list.
     */
    override fun lazyLoad() {
        if(TextUtils.equals(entrance,"app_prise")){
            mPresenter?.getLikeList(tableName, 1)
        }else if(TextUtils.equals(entrance,"app_record")){
            //浏览记录
            mPresenter?.getBrowseList(tableName, 1)
        }else{
            mPresenter?.getCollect(tableName, 1)
        }
    }

    private val linearLayoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(activity)
    }

    private val articleAdapter: ArticleAdapter by lazy {
        ArticleAdapter(datas)
    }

    override fun showContent(resCollect: ResCollect) {
        if (isRefresh){
            isRefresh = true
            datas.clear()
            resCollect.list.forEach {
                // Each returned entry's table_name is copied onto its object_info before the
                // article is kept.
                it.object_info.table_name = it.table_name
                datas.add(it.object_info)
            }
            articleAdapter.replaceData(datas)
            requireView().findViewById<SmartRefreshLayout>(R.id.refresh).finishRefresh()
        }else{
            isRefresh = false
            // An empty page tells the layout there is no more data to load.
            if (resCollect.list.isEmpty()) {
                requireView().findViewById<SmartRefreshLayout>(R.id.refresh)
                    .finishLoadMoreWithNoMoreData()
            }
            resCollect.list.forEach {
                it.object_info.table_name = it.table_name
                datas.add(it.object_info)
            }
            articleAdapter.replaceData(datas)
            requireView().findViewById<SmartRefreshLayout>(R.id.refresh).finishLoadMore()
        }
        articleAdapter.notifyDataSetChanged()
        // The status view follows the adapter's data after the update: a refresh that returns zero
        // entries shows the empty view, while an empty load-more page after earlier results keeps
        // the content view.
        if (articleAdapter.data.isEmpty()){
            mLayoutStatusView?.showEmpty()
        }else{
            mLayoutStatusView?.showContent()
        }
    }

}
