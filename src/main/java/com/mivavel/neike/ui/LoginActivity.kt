/*
 * Runs the phone login screen, with a toggle between SMS code sign-in and password sign-in. Click
 * handlers check the input and call the presenter, which reports back through showCode, showLogin
 * or showDefaultMsg. A VerificationCountDownTimer drives the get-code button, and
 * initCountDownTimer must run before showCode, because showCode starts that timer. On login, the
 * token, check status and mobile are stored through Preference delegates. The user then goes to
 * password setup or to the main screen.
 */
package com.mivavel.neike.ui

import com.alibaba.android.arouter.facade.annotation.Route
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import com.gyf.immersionbar.ImmersionBar
import com.mivavel.neike.MainActivity
import com.mivavel.neike.R
import com.mivavel.neike.enity.LoginData
import com.mivavel.neike.mvp.contract.LoginContract
import com.mivavel.neike.mvp.presenter.LoginPresenter
import com.talratra.axe.base.BaseMvpActivity
import com.talratra.axe.utils.AppManager
import com.talratra.axe.utils.ARouterUtils
import com.talratra.axe.utils.Preference
import com.talratra.axe.utils.VerificationCountDownTimer
import com.talratra.axe.utils.ToastUtils
import com.talratra.axe.utils.isNull
import com.talratra.axe.utils.isPhone
import com.talratra.axe.utils.lastTime
import kotlinx.android.synthetic.main.activity_login.*
import org.jetbrains.anko.startActivity

@Route(path = "/login/main")
class LoginActivity : BaseMvpActivity<LoginContract.View, LoginContract.Presenter>(), LoginContract.View {
    /**
     * Each of these three properties is read and written through a Preference delegate under the
     * given key, with an empty string as the default. showLogin is the only code here that writes
     * them.
     */
    private var token by Preference("token", "")
    private var checkStatus by Preference("check_status", "")
    private var mobile by Preference("mobile", "")
    private var verificationCountDownTimer: VerificationCountDownTimer? = null
    /**
     * true means SMS code mode, which is the starting state; tvLoginPs flips it and swaps which
     * input rows are visible.
     */
    private var isCodeLogin = true
    override fun attachLayoutRes(): Int = R.layout.activity_login

    override fun createPresenter(): LoginContract.Presenter {
        return LoginPresenter()
    }

    override fun initData() {
        ImmersionBar.with(this).titleBar(imgLoginBack).statusBarDarkFont(false, 0.2f).init()
        findViewById<ImageView>(R.id.imgLoginBack).setOnClickListener {
            val curTime = System.currentTimeMillis()
            // lastTime is a shared top-level value that is updated on every tap, whether the tap
            // passes or not. So a tap counts only if 500 ms have passed since the previous tap on
            // any guarded control: taps at 0, 400 and 800 ms run only the first.
            if (curTime - lastTime > 500) finish()
            lastTime = curTime
        }
        //验证码倒计时
        initCountDownTimer()
        //登陆
        btnLogin.setOnClickListener {
            val curTime = System.currentTimeMillis()
            if (curTime - lastTime > 500) {
                userLogin()
            }
            lastTime = curTime
        }
        //获取验证码
        tvGainCode.setOnClickListener {
            val curTime = System.currentTimeMillis()
            if (curTime - lastTime > 500) {
                if (isNull(etLoginPhone.text.toString().trim())) {
                    ToastUtils.warning("手机号不能为空")
                } else if (isPhone(etLoginPhone.text.toString().trim())) {
                    // The phone number is trimmed before the empty and format checks and before it
                    // is sent.
                    mPresenter?.getCode(etLoginPhone.text.toString().trim())
                } else {
                    ToastUtils.warning("请输入正确的手机号")
                }
            }
            lastTime = curTime
        }
        //用户条款
        tvLoginXy.setOnClickListener {
            val curTime = System.currentTimeMillis()
            if (curTime - lastTime > 500) {
                ARouterUtils.startActivity("/mine/ui/user")
            }
            lastTime = curTime
        }
        //隐私政策
        tvLoginPrivacy.setOnClickListener {
            val curTime = System.currentTimeMillis()
            if (curTime - lastTime > 500) {
                ARouterUtils.startActivity("/mine/ui/web", "", "", "app_privacy")
            }
            lastTime = curTime
        }
        //密码登录
        tvLoginPs.setOnClickListener {
            val curTime = System.currentTimeMillis()
            if (curTime - lastTime > 500) {
                if (isCodeLogin) {
                    isCodeLogin = false
                    tvLoginPs.text = "验证码登录"
                    lyCode.visibility = View.GONE
                    etPassWord.visibility = View.VISIBLE
                    tvForgetPs.visibility = View.VISIBLE
                } else {
                    isCodeLogin = true
                    tvLoginPs.text = "密码登录"
                    lyCode.visibility = View.VISIBLE
                    etPassWord.visibility = View.GONE
                    tvForgetPs.visibility = View.GONE
                }
            }
            lastTime = curTime
        }
        //忘记密码
        tvForgetPs.setOnClickListener {
            val curTime = System.currentTimeMillis()
            if (curTime - lastTime > 500) {
                startActivity<ForgetPassWordActivity>()
            }
            lastTime = curTime
        }
    }

    private fun initCountDownTimer() {
        // Resumes a countdown still running from an earlier visit. If curMillis was 20 s ago,
        // curMillis + 60000 − now leaves 40000 ms, and the timer is restarted with
        // timerStart(false). Otherwise a full 60 s timer is only built, and showCode starts it.
        if (!VerificationCountDownTimer.FLAG_FIRST_IN && VerificationCountDownTimer.curMillis + 60000 > System.currentTimeMillis()) {
            setCountDownTimer(VerificationCountDownTimer.curMillis + 60000 - System.currentTimeMillis())
            verificationCountDownTimer?.timerStart(false)
        } else {
            setCountDownTimer(60000)
        }
    }

    fun setCountDownTimer(countDownTimer: Long) {
        verificationCountDownTimer = object : VerificationCountDownTimer(countDownTimer,
                1000) {
            override fun onTick(millisUntilFinished: Long) {
                try {
                    tvGainCode.isEnabled = false
                    // Integer division shows whole seconds, so 59999 ms left reads as "59s". The
                    // button stays disabled until onFinish, and any exception thrown by the views
                    // is swallowed.
                    tvGainCode.text = (millisUntilFinished / 1000).toString() + "s"
                } catch (e: Exception) {
                }

            }

            override fun onFinish() {
                try {
                    tvGainCode.isEnabled = true
                    tvGainCode.text = "重新获取"
                    tvGainCode.setTextColor(Color.parseColor("#8EBCB8"))
                    // A resumed timer has a shorter length, so it is replaced by a fresh 60 s one
                    // for the next code request.
                    if (countDownTimer != 60000L) {
                        setCountDownTimer(60000)
                    }
                } catch (e: Exception) {
                }

            }
        }
    }

    override fun showContent() {

    }

    override fun showLogin(loginData: LoginData) {
        token = loginData.token
        checkStatus = loginData.user.check_status.toString()
        mobile = loginData.user.mobile
        // An empty user_pass sends the user to SetPassWordActivity and leaves this screen open.
        // Otherwise the main screen opens and AppManager.finishAllActivity is called.
        if (loginData.user.user_pass.isEmpty()) {
            startActivity<SetPassWordActivity>()
        } else {
            startActivity<MainActivity>()
            AppManager.getInstance().finishAllActivity()
        }
    }

    override fun showCode() {
        ToastUtils.warning("短信验证码已发送至您的手机,请查收")
        // The !! relies on initData having run initCountDownTimer, which assigns the timer on both
        // of its branches.
        verificationCountDownTimer!!.timerStart(true)
        tvGainCode.setTextColor(Color.parseColor("#8EBCB8"))
    }

    override fun showDefaultMsg(msg: String) {
        super.showDefaultMsg(msg)
        ToastUtils.warning(msg)
    }

    private fun userLogin() {
        // Checks run in order and stop at the first failure: empty phone, bad phone format, empty
        // code or password, then an unchecked agreement box. Only the phone is sent trimmed; the
        // code or password is sent as typed.
        if (isCodeLogin) {
            if (isNull(etLoginPhone.text.toString().trim())) {
                ToastUtils.warning("手机号不能为空")
            } else if (!isPhone(etLoginPhone.text.toString().trim())) {
                ToastUtils.warning("请输入正确的手机号码")
            } else if (isNull(etLoginCode.text.toString().trim())) {
                ToastUtils.warning("请输入验证码")
            } else if (!chLogin.isChecked) {
                ToastUtils.warning("请同意用户许可协议")
            } else {
                mPresenter?.getLogin(etLoginPhone.text.toString().trim(), etLoginCode.text.toString())
            }
        } else {
            if (isNull(etLoginPhone.text.toString().trim())) {
                ToastUtils.warning("手机号不能为空")
            } else if (!isPhone(etLoginPhone.text.toString().trim())) {
                ToastUtils.warning("请输入正确的手机号码")
            } else if (isNull(etPassWord.text.toString().trim())) {
                ToastUtils.warning("请输入密码")
            } else if (!chLogin.isChecked) {
                ToastUtils.warning("请同意用户许可协议")
            } else {
                mPresenter?.getPassWordLogin(etLoginPhone.text.toString().trim(), etPassWord.text.toString())
            }
        }
    }

    override fun start() {
    }

    // Only this screen's timer stops; the start time it keeps lets a reopened screen resume it.
    override fun onDestroy() {
        super.onDestroy()
        verificationCountDownTimer?.cancel()
    }

}
