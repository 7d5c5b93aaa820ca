/*
 * Runs the launch screen. It requests the config, then either shows a privacy consent dialog on
 * first start or asks the presenter to start at once. showConfig keeps the user_side, privacy and
 * about URLs in preference-backed fields. showContent waits 500 ms, then opens the main route when
 * the config has no image URL, or the advert screen with that URL otherwise, and finishes the
 * splash in both cases. showFocusOn copies each id and name pair into the shared onData map.
 */
package com.mivavel.neike.ui

import android.graphics.Color
import android.os.Handler
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.mivavel.neike.R
import com.mivavel.neike.enity.ConfigData
import com.mivavel.neike.mvp.contract.SplashContract
import com.mivavel.neike.mvp.presenter.SplashPresenter
import com.talratra.axe.base.BaseMvpActivity
import com.talratra.axe.base.onData
import com.talratra.axe.enity.FocusOnData
import com.talratra.axe.utils.ARouterUtils
import com.talratra.axe.utils.CommonUtil
import com.talratra.axe.utils.Preference

import org.jetbrains.anko.startActivity

class SplashActivity : BaseMvpActivity<SplashContract.View, SplashContract.Presenter>(), SplashContract.View {

    /**
     * Each of these three fields reads and writes through Preference under its own key, with an
     * empty string as the default.
     */
    private var siteSlideUser: String by Preference("site_slide_user", "")
    private var privacyUrl:String by Preference("privacy_url", "")
    private var aboutUrl:String by Preference("about_url", "")
    override fun createPresenter(): SplashContract.Presenter {
        return SplashPresenter()
    }

    override fun attachLayoutRes(): Int {
        return R.layout.activity_splash
    }

    override fun initData() {

    }

    override fun initView() {
        super.initView()
        CommonUtil.isNoLogin()
        mPresenter?.getConfig()
        // The FirstStart flag in this preference file defaults to true, so a fresh install or
        // cleared data shows the dialog; only the agree button sets it to false.
        val share = getSharedPreferences("ZHANGSHANG_SHARE", MODE_PRIVATE)
        val firstStart = share.getBoolean("FirstStart",true)
        if(firstStart){
            val builder = AlertDialog.Builder(this)
            val dialog = builder.create()
            dialog.show()
            dialog.setCanceledOnTouchOutside(false)
            // Only agree or refuse closes it; the back key would leave the splash without either.
            dialog.setCancelable(false)
            val window = dialog.window!!
            // The layout is set on the window after show(), once the dialog has built its own
            // content, so this layout replaces that content; the three views are then looked up
            // from the window.
            window.setContentView(R.layout.item_pop_privacy)
            val tvAgree = window.findViewById<TextView>(R.id.tvAgreed)
            val tvContent = window.findViewById<TextView>(R.id.tvContent)
            val tvRefused = window.findViewById<TextView>(R.id.tvRefused)
            val builder2 = SpannableStringBuilder(tvContent.text.toString())
            val colorProtocol = ForegroundColorSpan(Color.rgb(118,160,168))
            // Colours the characters at indices 38 to 43, since the end index is exclusive;
            // setSpan accepts this range only if the text is at least 44 characters long.
            builder2.setSpan(colorProtocol, 38, 44, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            tvContent.text = builder2
            // The whole text view is the click target, not just the coloured range.
            tvContent.setOnClickListener {
                ARouterUtils.startActivity("/mine/ui/web","", "", "app_privacy")
            }
            tvAgree.setOnClickListener {
                dialog.dismiss()
                //进入主界面
                share.edit().putBoolean("FirstStart", false).apply()
                // The start request is made only here or in the else branch, so on first start
                // nothing is started until the user agrees.
                mPresenter?.getStart()
            }
            tvRefused.setOnClickListener {
                dialog.dismiss()
                // Refusing finishes without saving the flag, so the dialog appears again on the
                // next launch.
                finish()
            }
        }else{
            mPresenter?.getStart()
        }

    }

    override fun showContent(configData: ConfigData) {
        if (configData.image_url.isEmpty()) {
            // Handler() binds to the calling thread's looper; runOnUiThread makes sure the
            // navigation and finish() run on the UI thread after the 500 ms delay.
            val handler = Handler()
            val run = kotlinx.coroutines.Runnable {
                kotlin.run {
                    runOnUiThread {
                        ARouterUtils.startActivity("/main/ui/main")
                        finish()
                    }
                }

            }
            handler.postDelayed(run, 500)
        } else {
            val handler = Handler()
            val run = kotlinx.coroutines.Runnable {
                kotlin.run {
                    runOnUiThread {
                        // Passes the image URL as the "startPage" extra and fades the advert in,
                        // with no exit animation for the splash.
                        startActivity<AdvertActivity>("startPage" to configData.image_url)
                        overridePendingTransition(R.anim.fade_in, 0)
                        finish()
                    }
                }

            }
            handler.postDelayed(run, 500)

        }
    }

    override fun showConfig(configData: ConfigData) {
        siteSlideUser = configData.user_side
        privacyUrl = configData.privacy_url
        aboutUrl = configData.about_url
    }

    override fun showFocusOn(focusOnData: MutableList<FocusOnData>) {
        focusOnData.forEach {
            // If two entries share an id, the later name overwrites the earlier one.
            onData[it.id] = it.name
        }
    }

    override fun start() {
    }
}
