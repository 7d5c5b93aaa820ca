/*
 * Password reset screen. The code button checks the phone number and asks the presenter to send a
 * reset code. The confirm button checks phone, code and new password in turn and submits all
 * three. Results come back through LoginContract.View: showCode shows a toast, and showContent
 * shows a toast and closes the screen.
 */
package com.mivavel.neike.ui

import com.mivavel.neike.R
import com.mivavel.neike.enity.LoginData
import com.mivavel.neike.mvp.contract.LoginContract
import com.mivavel.neike.mvp.presenter.LoginPresenter
import com.talratra.axe.base.BaseMvpActivity
import com.talratra.axe.utils.ToastUtils
import com.talratra.axe.utils.isNull
import com.talratra.axe.utils.isPhone
import com.talratra.axe.utils.setSingleClick
import kotlinx.android.synthetic.main.activity_forget_password.*

/**
 * Sets a new password with an SMS code sent to the phone, then goes back to login.
 */
class ForgetPassWordActivity : BaseMvpActivity<LoginContract.View, LoginContract.Presenter>(), LoginContract.View {
    override fun attachLayoutRes(): Int = R.layout.activity_forget_password

    override fun createPresenter(): LoginContract.Presenter = LoginPresenter()

    override fun initData() {
        imgBack.setSingleClick { finish() }
        tvGainCode.setSingleClick {
            // The trimmed phone number is sent only when checkPhone passes. Otherwise checkPhone
            // has already shown its own warning.
            if (checkPhone()) mPresenter?.getBackCode(etPhone.text.toString().trim())
        }
        btnSure.setSingleClick {
            if (!checkPhone()) return@setSingleClick
            // The code and new password are tested by isNull as typed, then sent trimmed.
            if (isNull(etCode.text.toString())) {
                ToastUtils.warning("请输入验证码")
            } else if (isNull(etNewPass.text.toString())) {
                ToastUtils.warning("请输入新密码")
            } else {
                mPresenter?.getNewPassWord(etPhone.text.toString().trim(), etNewPass.text.toString().trim(), etCode.text.toString().trim())
            }
        }
    }

    private fun checkPhone(): Boolean {
        val phone = etPhone.text.toString().trim()
        // An empty phone number and a badly formatted one each show their own warning and fall
        // through to return false.
        if (isNull(phone)) ToastUtils.warning("手机号不能为空") else if (!isPhone(phone)) ToastUtils.warning("请输入正确的手机号码") else return true
        return false
    }

    override fun showCode() {
        ToastUtils.warning("短信验证码已发送至您的手机,请查收")
    }

    // Closing the screen returns to the previous one.
    override fun showContent() {
        ToastUtils.warning("密码修改成功")
        finish()
    }

    override fun showLogin(loginData: LoginData) {
    }

    // Any message from the request layer is shown as a warning toast.
    override fun showDefaultMsg(msg: String) {
        ToastUtils.warning(msg)
    }

    override fun start() {
    }
}
