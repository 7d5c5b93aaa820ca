/*
 * Lets a user who has no password, sent here after login, choose a nickname and a password through
 * the shared LoginPresenter. Success is reported through showContent, which routes to the main
 * screen. Errors come back as toast messages through showDefaultMsg.
 */
package com.mivavel.neike.ui

import android.widget.ImageView
import com.gyf.immersionbar.ImmersionBar
import com.mivavel.neike.R
import com.mivavel.neike.enity.LoginData
import com.mivavel.neike.mvp.contract.LoginContract
import com.mivavel.neike.mvp.presenter.LoginPresenter
import com.talratra.axe.base.BaseMvpActivity
import com.talratra.axe.utils.ARouterUtils
import com.talratra.axe.utils.AppManager
import com.talratra.axe.utils.ToastUtils
import com.talratra.axe.utils.isNull
import com.talratra.axe.utils.lastTime
import kotlinx.android.synthetic.main.activity_set_password.*

class SetPassWordActivity : BaseMvpActivity<LoginContract.View, LoginContract.Presenter>(), LoginContract.View {

    override fun attachLayoutRes(): Int {
        return R.layout.activity_set_password
    }

    override fun createPresenter(): LoginContract.Presenter {
        return LoginPresenter()
    }

    override fun initData() {
        ImmersionBar.with(this).titleBar(toolbar).statusBarDarkFont(true, 0.2f).init()
        tvTitle.text = "设置密码"
        findViewById<ImageView>(R.id.imgBack).setOnClickListener {
            val curTime = System.currentTimeMillis()
            if (curTime - lastTime > 500) finish()
            lastTime = curTime
        }
    }

    override fun initView() {
        super.initView()
        btnSure.setOnClickListener {
            val curTime = System.currentTimeMillis()
            if (curTime - lastTime > 500) {
                // Both fields are trimmed only for the empty checks and are sent as typed. The 500
                // ms guard shares lastTime with the other screens that use it.
                if (isNull(etNickName.text.toString().trim())) {
                    ToastUtils.warning("请输入昵称")
                } else if (isNull(etSetPass.text.toString().trim())) {
                    ToastUtils.warning("请设置密码")
                } else {
                    mPresenter?.getSetPassWord(etNickName.text.toString(), etSetPass.text.toString())
                }
            }
            lastTime = curTime
        }
    }

    // Opens the "/main/ui/main" route and then calls AppManager.finishAllActivity, which ends the
    // login flow.
    override fun showContent() {
        ARouterUtils.startActivity("/main/ui/main")
        AppManager.getInstance().finishAllActivity()
    }

    override fun showDefaultMsg(msg: String) {
        ToastUtils.warning(msg)
    }

    // The login and code callbacks stay empty because this screen only calls getSetPassWord.
    override fun showLogin(loginData: LoginData) {

    }

    override fun showCode() {

    }

    override fun start() {
    }

}
