/*
 * Lists Article items that MoreVideoPresenter fetches page by page, with pull-to-refresh and
 * load-more. start shows the loading state and asks for page 1. Before each request, the refresh
 * and load-more listeners set isRefresh and page. When the answer comes back, showContent or
 * showError read those two fields to decide whether to replace or append the data and how to close
 * the refresh widget.
 */
package com.mivavel.video.ui.activity

import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.immersionbar.ImmersionBar
import com.mivavel.video.R
import com.mivavel.video.adpter.MoreVideoAdapter
import com.mivavel.video.mvp.contract.MoreVideoContract
import com.mivavel.video.mvp.presenter.MoreVideoPresenter
import com.talratra.axe.base.BaseMvpActivity
import com.talratra.axe.enity.Article
import com.talratra.axe.utils.lastTime
import com.talratra.axe.widget.ClassicsHeader
import kotlinx.android.synthetic.main.activity_more_video.*

/**
 * 更多课程
 */
class MoreVideoActivity : BaseMvpActivity<MoreVideoContract.View, MoreVideoContract.Presenter>(),
    MoreVideoContract.View {
    override fun createPresenter(): MoreVideoContract.Presenter {
        return MoreVideoPresenter()
    }

    override fun attachLayoutRes(): Int {
        return R.layout.activity_more_video
    }

    override fun initData() {
    }

    override fun start() {
        mLayoutStatusView?.showLoading()
        mPresenter?.getMoreVideo(1)
    }

    private var datas = mutableListOf<Article>()
    private val linearLayoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(this)
    }

    private val moreVideoAdapter: MoreVideoAdapter by lazy {
        // Its own list, which datas mirrors, so a page added to both shows once.
        MoreVideoAdapter(mutableListOf())
    }

    // When true, the last request was the first load or a refresh, and showContent replaces the
    // list instead of appending.
    private var isRefresh = true
    // Number of the last page requested. A refresh resets it to 1.
    private var page = 1

    override fun initView() {
        super.initView()
        mLayoutStatusView = mStatusView
        mRecyclerView.layoutManager = linearLayoutManager
        mRecyclerView.adapter = moreVideoAdapter
        moreVideoAdapter.onItemClickListener = onItemClickListener

        refresh.setRefreshHeader(ClassicsHeader(refresh.context))
        // A refresh starts over at page 1, so the next load-more asks for page 2 again.
        refresh.setOnRefreshListener {
            isRefresh = true
            page = 1
            mPresenter?.getMoreVideo(page)
        }

        refresh.setOnLoadMoreListener {
            isRefresh = false
            // The page is increased before the request, so the first load-more asks for page 2,
            // the next for page 3; showError takes a failed page back.
            mPresenter?.getMoreVideo(++page)
        }

        ImmersionBar.with(this)
            .titleBar(toolbar).apply {
                statusBarDarkFont(true, 0.2f)
                init()
            }

        // A tap that comes within 500 ms of the previous recorded tap does not close the screen.
        // Every tap updates the shared lastTime, whether or not it closes the screen.
        imgBack.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastTime > 500) {
                finish()
            }
            lastTime = currentTime
        }

        tvTitle.text = "推荐课程"
    }


    override fun showContent(videoData: List<Article>) {
        if (isRefresh) {
            datas.clear()
            isRefresh = true
            refresh.finishRefresh()
            datas.addAll(videoData)
            moreVideoAdapter.replaceData(datas)
        } else {
            isRefresh = false
            datas.addAll(videoData)
            moreVideoAdapter.addData(videoData)

            // An empty page is taken as the end of the list, so the footer stops asking for more.
            if (videoData.isEmpty()) {
                refresh.finishLoadMoreWithNoMoreData()
            }
            refresh.finishLoadMore()
        }

        // The adapter's own data decides between the empty and content states. An empty appended
        // page after earlier pages still shows content.
        if (moreVideoAdapter.data.isEmpty()) {
            mLayoutStatusView?.showEmpty()
        } else {
            mLayoutStatusView?.showContent()
        }
    }

    override fun showError(errorMsg: String) {
        super.showError(errorMsg)
        mLayoutStatusView?.showError()
        // Only load-more moved page forward, so only it steps back. For example, a failed request
        // for page 3 leaves page at 2, and the next load-more asks for 3 again. Both widgets are
        // then closed as failed, since either kind of request may be the one that failed.
        if (!isRefresh) page--
        refresh.finishRefresh(false)
        refresh.finishLoadMore(false)
    }

    /**
     * Item点击监听
     */
    private var onItemClickListener = BaseQuickAdapter.OnItemClickListener { _, _, _ ->

        if (datas.size == 0)
            return@OnItemClickListener
    }

}
