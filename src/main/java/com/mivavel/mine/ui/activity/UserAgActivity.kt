/*
 * Shows the user agreement screen reached through the /mine/ui/user route. initView sets up the
 * status bar with ImmersionBar, titles the toolbar 用户协议 and wires the back button. A WebPresenter
 * is created, but showContent, initData and start are empty, so nothing it returns is displayed.
 */
package com.mivavel.mine.ui.activity

import android.widget.ImageView
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.mivavel.mine.R
import com.mivavel.mine.mvp.contract.WebContract
import com.mivavel.mine.mvp.presenter.WebPresenter
import com.talratra.axe.base.BaseMvpActivity
import com.talratra.axe.enity.AboutData
import com.talratra.axe.utils.lastTime
import kotlinx.android.synthetic.main.activity_user.*

@Route(path = "/mine/ui/user")
class UserAgActivity : BaseMvpActivity<WebContract.View, WebContract.Presenter>(),
    WebContract.View {
    override fun showContent(aboutData: AboutData) {

    }

    override fun createPresenter(): WebContract.Presenter {
        return WebPresenter()
    }

    override fun attachLayoutRes(): Int {
        return R.layout.activity_user
    }


    override fun initData() {
    }

    override fun initView() {
        super.initView()
        //设置状态栏和颜色  底色
        ImmersionBar.with(this)
            .titleBar(toolbar)
            .statusBarDarkFont(true, 0.2f)
            .init()
        findViewById<ImageView>(R.id.imgBack).setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // Uses the shared lastTime, so a tap within 500 ms of any earlier debounced tap is
            // ignored.
            if (currentTimeMillis - lastTime > 500) {
                finish()
            }
            lastTime = currentTimeMillis
        }
        tvTitle.text = "用户协议"
    }
    override fun start() {

    }
}
