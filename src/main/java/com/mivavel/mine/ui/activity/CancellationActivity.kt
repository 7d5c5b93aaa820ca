/*
 * Account-cancellation screen. The user enters a password, the presenter sends the cancel request,
 * and when the view is called back the app wipes stored preferences, routes to the main screen and
 * closes its activities. The back and submit taps both go through a 500 ms debounce based on
 * lastTime.
 */
package com.mivavel.mine.ui.activity

import com.gyf.immersionbar.ImmersionBar
import com.mivavel.mine.R
import com.mivavel.mine.mvp.contract.CancellationContract
import com.mivavel.mine.mvp.presenter.CancellationPresenter
import com.talratra.axe.base.BaseMvpActivity
import com.talratra.axe.utils.ARouterUtils
import com.talratra.axe.utils.AppManager
import com.talratra.axe.utils.Preference
import com.talratra.axe.utils.ToastUtils
import com.talratra.axe.utils.lastTime
import kotlinx.android.synthetic.main.activity_cancel_ation.*

class CancellationActivity : BaseMvpActivity<CancellationContract.View, CancellationContract.Presenter>(), CancellationContract.View {

  override fun start() {

  }

  override fun createPresenter(): CancellationContract.Presenter = CancellationPresenter()

  override fun attachLayoutRes(): Int = R.layout.activity_cancel_ation

  override fun initData() {
    ImmersionBar.with(this).run {
      titleBar(toolbar)
      statusBarDarkFont(true, 0.2f)
    }.init()

    tvTitle.text = "账号与安全"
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
    btnCelation.setOnClickListener {
      val current = System.currentTimeMillis()
      // A tap counts only if more than 500 ms have passed since lastTime. lastTime is reset on
      // every tap, even ignored ones, so in a burst of taps only the first can be acted on.
      if (current - lastTime > 500) {
        when {
          // An empty password is rejected locally, and no request is sent.
          etPass.text.toString().isEmpty() -> ToastUtils.warning("请输入密码验证")
          else -> mPresenter?.getCancelUser(etPass.text.toString())
        }
      }
      lastTime = current
    }
  }

  override fun showContent(s: List<String>) {
    // The list argument is not read here, and the steps below run whenever the presenter calls
    // this method.
    ToastUtils.warning("账号已注销")
    Preference.clearPreference()
    ARouterUtils.startActivity("/main/ui/main")
    AppManager.instance.finishAllActivity()
  }
}
