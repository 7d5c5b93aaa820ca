/*
 * Shows a paged list of flash alerts for the company id from the launching Intent's "company_id"
 * extra, which defaults to 0. start asks for page 1, pull-to-refresh asks for page 1 again, and
 * load-more asks for the next page. The isRefresh flag set by each trigger tells showContent
 * whether to replace the list or append to it. The status view shows loading until a result
 * arrives, then switches to empty or content based on the adapter's rows.
 */
package com.mivavel.home.ui.activity

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.gyf.immersionbar.ImmersionBar
import com.mivavel.home.R
import com.mivavel.home.adpter.MoreAlertsAdapter
import com.mivavel.home.mvp.contract.AlertsContract
import com.mivavel.home.mvp.presenter.AlertsPresenter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.talratra.axe.base.BaseMvpActivity
import com.talratra.axe.enity.MessageData
import com.talratra.axe.enity.ResFlashData
import com.talratra.axe.utils.lastTime
import com.talratra.axe.widget.ClassicsHeader

class AlertsActivity : BaseMvpActivity<AlertsContract.View, AlertsContract.Presenter>(), AlertsContract.View {

    /**
     * Built with null data on first use; its rows come later through replaceData and addData.
     */
    private val moreAlertsAdapter: MoreAlertsAdapter by lazy { MoreAlertsAdapter(null) }
    /**
     * Last page requested: reset to 1 on refresh and incremented before each load-more.
     */
    private var page = 1
    private var datas: MutableList<MessageData> = mutableListOf()
    /**
     * Starts true, so the first result from start replaces the list rather than appending to it.
     */
    private var isRefresh = true

    override fun createPresenter(): AlertsContract.Presenter = AlertsPresenter()

    /**
     * 加载布局
     */
    override fun attachLayoutRes(): Int {
        return R.layout.activity_alerts
    }

    /***
     * 初始化数据
     */
    override fun initData() {
        ImmersionBar.with(this).titleBar(findViewById<View>(R.id.toolbar)).statusBarDarkFont(true, 0.2f).init()
        // Ignore repeated taps within 500 ms
        findViewById<ImageView>(R.id.imgBack).setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // lastTime is set on every tap. With taps at 0 ms and 300 ms, the second is ignored
            // and restarts the 500 ms window.
            if (currentTimeMillis - lastTime > 500L) {
                finish()
            }
            lastTime = currentTimeMillis
        }
        findViewById<TextView>(R.id.tvTitle).text = "快讯"
        mLayoutStatusView = findViewById(R.id.mStatusView)
        mLayoutStatusView?.showLoading()
    }

    override fun start() {
        mPresenter?.getAlerts(intent.getIntExtra("company_id", 0), 1)
    }

    override fun initView() {
        super.initView()
        val rvAlerts = findViewById<RecyclerView>(R.id.rvAlerts)
        rvAlerts.layoutManager = LinearLayoutManager(this)
        rvAlerts.adapter = moreAlertsAdapter
        val refresh = findViewById<SmartRefreshLayout>(R.id.refresh)
        refresh.setRefreshHeader(ClassicsHeader(refresh.context))
        refresh.setOnRefreshListener {
            isRefresh = true
            page = 1
            mPresenter?.getAlerts(intent.getIntExtra("company_id", 0), page)
        }
        refresh.setOnLoadMoreListener {
            isRefresh = false
            page++
            mPresenter?.getAlerts(intent.getIntExtra("company_id", 0), page)
        }
    }

    override fun showContent(messageData: ResFlashData) {
        if (isRefresh) {
            datas.clear()
            datas.addAll(messageData.list)
            moreAlertsAdapter.replaceData(datas)
            findViewById<SmartRefreshLayout>(R.id.refresh).finishRefresh()
        } else {
            // An empty page means there are no more alerts, so the footer switches to its
            // no-more-data state.
            if (messageData.list.isEmpty()) {
                findViewById<SmartRefreshLayout>(R.id.refresh).finishLoadMoreWithNoMoreData()
            }
            moreAlertsAdapter.addData(messageData.list)
            findViewById<SmartRefreshLayout>(R.id.refresh).finishLoadMore()
        }
        // This checks every row in the adapter, not just this page, so an empty load-more page
        // still shows content if earlier rows exist.
        if (moreAlertsAdapter.data.isEmpty()) {
            mLayoutStatusView?.showEmpty()
        } else {
            mLayoutStatusView?.showContent()
        }
    }
}
