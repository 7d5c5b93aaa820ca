/*
 * Paged message list. A pull-to-refresh layout drives page requests to MessagePresenter, and
 * showContent either replaces or appends the adapter data depending on isRefresh. It then switches
 * the status view between empty and content. page and isRefresh are shared state: each listener
 * sets them before it makes a request, and showContent reads isRefresh to decide what to do with
 * the reply.
 */
package com.mivavel.mine.ui.activity

import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.mivavel.mine.R
import com.mivavel.mine.adpter.MessageAdapter
import com.mivavel.mine.mvp.contract.MessageContract
import com.mivavel.mine.mvp.presenter.MessagePresenter
import com.talratra.axe.base.BaseMvpActivity
import com.talratra.axe.enity.ResMessage
import com.talratra.axe.utils.lastTime
import com.talratra.axe.widget.ClassicsHeader
import kotlinx.android.synthetic.main.activity_message.*

@Route(path = "/mine/ui/message")
class MessageActivity : BaseMvpActivity<MessageContract.View, MessageContract.Presenter>(), MessageContract.View {
  override fun createPresenter(): MessageContract.Presenter = MessagePresenter()

  override fun attachLayoutRes(): Int = R.layout.activity_message

  private val linearLayoutManager: LinearLayoutManager by lazy {
    LinearLayoutManager(this)
  }
  private val messageAdapter by lazy {
    MessageAdapter(null)
  }

  // Number of the last requested page. It starts at 1 to match the first load in start().
  private var page = 1
  // When true, the next reply replaces the list. It starts true so that the first load from
  // start() fills the adapter instead of appending to it.
  private var isRefresh = true

  override fun initData() {
    ImmersionBar.with(this).run {
      titleBar(toolbar)
      statusBarDarkFont(true, 0.2f)
    }.init()
    tvTitle.text = "消息中心"
    imgBack.setOnClickListener {
      val current = System.currentTimeMillis()
      if (current - lastTime > 500) {
        finish()
      }
      lastTime = current
    }
  }

  override fun initView() {
    super.initView()
    refresh.run {
      setRefreshHeader(ClassicsHeader(context))
      setOnRefreshListener {
        isRefresh = true
        page = 1
        mPresenter?.getMessage(page)
      }
      setOnLoadMoreListener {
        isRefresh = false
        // page is incremented before the call, so the first load-more after page 1 requests page
        // 2.
        mPresenter?.getMessage(++page)
      }
    }
    mLayoutStatusView = mStatusView
    mLayoutStatusView?.showLoading()
    mRecyclerView.run {
      layoutManager = linearLayoutManager
      adapter = messageAdapter
    }
  }

  override fun start() {
    mPresenter?.getMessage(1)
  }

  override fun showContent(resMessage: ResMessage) {
    if (isRefresh) {
      isRefresh = true
      refresh.finishRefresh()
      messageAdapter.replaceData(resMessage.list)
    } else {
      isRefresh = false
      messageAdapter.addData(resMessage.list)
      // An empty page on load-more marks the end of the data, so the footer stops offering more.
      if (resMessage.list.isEmpty()) {
        refresh.finishLoadMoreWithNoMoreData()
      }
      refresh.finishLoadMore()
    }
    // This is checked on the adapter's whole list after the update, so an empty load-more page
    // still leaves the earlier items shown.
    if (messageAdapter.data.isEmpty()) {
      mLayoutStatusView?.showEmpty()
    } else {
      mLayoutStatusView?.showContent()
    }
  }
}
