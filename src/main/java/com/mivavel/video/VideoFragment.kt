/*
 * Shows a paged, pull-to-refresh list of articles. The cid argument picks the feed: 0 uses
 * getMoreVideo(page), and any other value uses getVideoList(cid, page). The refresh and load-more
 * listeners set page and isRefresh before each request, and showContent reads isRefresh to decide
 * whether to replace or append. It then switches the status view between empty and content based
 * on the adapter's full data.
 */
package com.mivavel.video

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.mivavel.common.adapter.ArticleAdapter
import com.mivavel.video.mvp.contract.VideoContract
import com.mivavel.video.mvp.presenter.VideoPresenter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.talratra.axe.base.BaseMvpFragment
import com.talratra.axe.enity.Article
import com.talratra.axe.enity.VideoResBody
import com.talratra.axe.widget.ClassicsHeader
import com.talratra.axe.widget.MultipleStatusView

class VideoFragment : BaseMvpFragment<VideoContract.View, VideoContract.Presenter>(), VideoContract.View {

    companion object {
        /**
         * Fragment arguments are restored when the fragment is recreated, so cid survives that
         * recreation.
         */
        fun getInstance(cid: Int): VideoFragment {
            val fragment = VideoFragment()
            val bundle = Bundle()
            bundle.putInt("cid", cid)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun createPresenter(): VideoContract.Presenter {
        return VideoPresenter()
    }

    private var cid = 0
    /**
     * Pages start at 1. A refresh resets page to 1, and load-more pre-increments it, so the first
     * load-more after the initial load asks for page 2.
     */
    private var page = 1
    /**
     * Starts as true, so the first result from lazyLoad replaces the list instead of appending to
     * it.
     */
    private var isRefresh = true
    private val datas by lazy {
        mutableListOf<Article>()
    }
    private val videoAdapter by lazy {
        ArticleAdapter(datas)
    }
    private val linearLayoutManager by lazy {
        LinearLayoutManager(activity)
    }

    override fun attachLayoutRes(): Int {
        return R.layout.fragment_video
    }

    override fun initView(view: View) {
        super.initView(view)
        mLayoutStatusView = requireView().findViewById<MultipleStatusView>(R.id.mStatusView)
        mLayoutStatusView?.showLoading()
        // A missing argument gives 0, which selects the getMoreVideo feed.
        cid = arguments?.getInt("cid") ?: 0
        requireView().findViewById<RecyclerView>(R.id.mRv).layoutManager = linearLayoutManager
        requireView().findViewById<RecyclerView>(R.id.mRv).adapter = videoAdapter
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh).setRefreshHeader(ClassicsHeader(requireView().findViewById<SmartRefreshLayout>(R.id.refresh).context))
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh).setOnRefreshListener {
            isRefresh = true
            page = 1
            if (cid == 0) {
                mPresenter?.getMoreVideo(page)
            } else {
                mPresenter?.getVideoList(cid, page)
            }
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh).setOnLoadMoreListener {
            isRefresh = false
            if (cid == 0) {
                mPresenter?.getMoreVideo(++page)
            } else {
                mPresenter?.getVideoList(cid, ++page)
            }
        }
    }

    /**
     * Asks for page 1 without touching page or isRefresh, relying on their initial values of 1 and
     * true.
     */
    override fun lazyLoad() {
        if (cid == 0) {
            mPresenter?.getMoreVideo(1)
        } else {
            mPresenter?.getVideoList(cid, 1)
        }


    }

    override fun showContent(article: List<Article>) {
        if (isRefresh) {
            // After a refresh the list becomes exactly the new page; for example, 20 shown items
            // and 10 returned leaves 10.
            datas.clear()
            isRefresh = true
            datas.addAll(article)
            videoAdapter.replaceData(datas)
            requireView().findViewById<SmartRefreshLayout>(R.id.refresh).finishRefresh()
        } else {
            isRefresh = false
            // An empty page during load-more marks the footer as having no more data, so it stops
            // offering further loads.
            if (article.isEmpty()) {
                requireView().findViewById<SmartRefreshLayout>(R.id.refresh).finishLoadMoreWithNoMoreData()
            }
            videoAdapter.addData(article)
            requireView().findViewById<SmartRefreshLayout>(R.id.refresh).finishLoadMore()
        }
        // The check uses all of the adapter's data, so an empty load-more page after earlier
        // results still shows content.
        if (videoAdapter.data.isEmpty()) {
            mLayoutStatusView?.showEmpty()
        } else {
            mLayoutStatusView?.showContent()
        }
    }

    override fun showVideo(videoResBody: VideoResBody) {

    }


}
