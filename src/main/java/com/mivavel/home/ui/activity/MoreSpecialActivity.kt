/*
 * Shows a paged, pull-to-refresh list of special topics, using the alerts presenter and layout.
 * initData styles the bar, wires a debounced back button and shows the loading state. start
 * fetches page 1, and the refresh and load-more listeners fetch either page 1 again or the next
 * page. showContent merges each answer into SpecialAdapter according to isRefresh, then switches
 * between the empty and content states.
 */
package com.mivavel.home.ui.activity

import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.mivavel.home.R
import com.mivavel.home.adpter.SpecialAdapter
import com.mivavel.home.mvp.contract.AlertsContract
import com.mivavel.home.mvp.presenter.AlertsPresenter
import com.talratra.axe.base.BaseMvpActivity
import com.talratra.axe.enity.MessageData
import com.talratra.axe.enity.ResFlashData
import com.talratra.axe.utils.lastTime
import com.talratra.axe.widget.ClassicsHeader
import kotlinx.android.synthetic.main.activity_alerts.*

class MoreSpecialActivity : BaseMvpActivity<AlertsContract.View, AlertsContract.Presenter>(),
    AlertsContract.View {

    // True means the next answer replaces the list and false means it is appended; the listeners
    // set it before each request.
    private var isRefresh = true
    private var page = 1
    private val datas = mutableListOf<MessageData>()
    private val specialAdapter: SpecialAdapter by lazy { SpecialAdapter(null) }

    override fun createPresenter() = AlertsPresenter()

    override fun attachLayoutRes(): Int {
        return R.layout.activity_alerts
    }

    override fun initData() {
        ImmersionBar.with(this).apply {
            titleBar(toolbar)
            statusBarDarkFont(true,0.2f)
            init()
        }
        imgBack.setOnClickListener {
            val curClickTime = System.currentTimeMillis()
            if (curClickTime - lastTime > 500) {
                finish()
            }
            lastTime = curClickTime //赋值给上次点击的时间
        }
        tvTitle.text = "更多专题"
        mLayoutStatusView = mStatusView
        mLayoutStatusView?.showLoading()
    }

    override fun start() {
        mPresenter?.getSpeaial(1)
    }

    override fun initView() {
        super.initView()
        rvAlerts.apply {
            layoutManager = LinearLayoutManager(this@MoreSpecialActivity)
            adapter = specialAdapter
        }
        refresh.apply {
            setRefreshHeader(ClassicsHeader(context))
            setOnRefreshListener {
                isRefresh = true
                page = 1
                mPresenter?.getSpeaial(1)
            }
            setOnLoadMoreListener {
                isRefresh = false
                // The pre-increment moves page before the call, so after a refresh the first two
                // load-mores request pages 2 and 3.
                mPresenter?.getSpeaial(++page)
            }
        }
    }

    override fun showContent(messageData: ResFlashData) {
        if (isRefresh){
            isRefresh = true
            specialAdapter.replaceData(messageData.list)
            refresh.finishRefresh()
        }else{
            isRefresh = false
            // An empty page means there are no further pages, so load-more is closed off;
            // appending the empty list changes nothing.
            if(messageData.list.isEmpty()){
                refresh.finishLoadMoreWithNoMoreData()
            }
            specialAdapter.addData(messageData.list)
            refresh.finishLoadMore()
        }

        // Checks all of the adapter's data, not just the last page, so an empty load-more page
        // still shows content when earlier rows exist.
        if (specialAdapter.data.isEmpty()){
            mLayoutStatusView?.showEmpty()
        }else{
            mLayoutStatusView?.showContent()
        }
        specialAdapter.notifyDataSetChanged()
    }

}
