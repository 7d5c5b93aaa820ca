/*
 * Shows a titled web page picked by the "entrance" intent extra. The about and privacy pages load
 * URLs kept in preferences. A message asks the presenter for details and loads the returned URL in
 * showContent. Any other entrance loads the "banner" extra.
 */
package com.mivavel.mine.ui.activity

import android.text.TextUtils
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.mivavel.mine.R
import com.mivavel.mine.mvp.contract.WebContract
import com.mivavel.mine.mvp.presenter.WebPresenter
import com.talratra.axe.base.BaseMvpActivity
import com.talratra.axe.enity.AboutData
import com.talratra.axe.utils.Preference
import com.talratra.axe.utils.lastTime

@Route(path = "/mine/ui/web")
class WebActivity : BaseMvpActivity<WebContract.View, WebContract.Presenter>(), WebContract.View {
    /**
     * Both URLs are read through the Preference delegate under these keys, with the empty default
     * when nothing is stored; only the about and privacy branches load them.
     */
    private var privacyUrl by Preference("privacy_url", "")
    private var aboutUrl by Preference("about_url", "")
    override fun createPresenter(): WebContract.Presenter {
        return WebPresenter()
    }

    override fun attachLayoutRes(): Int {
        return R.layout.activity_web
    }

    override fun initData() {
        ImmersionBar.with(this)
            .titleBar(R.id.toolbar)
            .statusBarDarkFont(true,0.2f)
            .init()

        findViewById<TextView>(R.id.tvTitle).let {
            it.text = getString(R.string.loading)
            it.postDelayed(
                {
                    findViewById<TextView>(R.id.tvTitle).isSelected = true
                }, 2000
            )
        }
    }

    override fun initView() {
        super.initView()
        // The branches are tested in order, so an entrance that matches none of the three falls to
        // the last two, which differ only in the title: the "APP_INTRODUCE" extra equal to
        // "APP_INTRODUCE" takes messageTitle, and any other value takes bannerTitle.
        if (TextUtils.equals(intent.getStringExtra("entrance"), "app_about")){
            findViewById<TextView>(R.id.tvTitle).text = "关于我们"
            findViewById<WebView>(R.id.container).loadUrl(aboutUrl)
        }else if (TextUtils.equals(intent.getStringExtra("entrance"), "app_privacy")){
            findViewById<TextView>(R.id.tvTitle).text = "隐私政策"
            findViewById<WebView>(R.id.container).loadUrl(privacyUrl)
        }else if (TextUtils.equals(intent.getStringExtra("entrance"), "app_message")){
            findViewById<TextView>(R.id.tvTitle).text = intent.getStringExtra("messageTitle")
            // No URL is loaded here, because the presenter's reply arrives through showContent; a
            // missing "id" extra is sent as 0.
            mPresenter?.getMessageDetails(intent.getIntExtra("id", 0))
        }else if (!TextUtils.equals(intent.getStringExtra("APP_INTRODUCE"), "APP_INTRODUCE")){
            findViewById<TextView>(R.id.tvTitle).text = intent.getStringExtra("bannerTitle")
            // A missing "banner" extra leaves the title set and the page empty.
            intent.getStringExtra("banner")?.let {
                findViewById<WebView>(R.id.container).loadUrl(
                    it
                )
            }
        }
        else{

            findViewById<TextView>(R.id.tvTitle).text = intent.getStringExtra("messageTitle")
            intent.getStringExtra("banner")?.let {
                findViewById<WebView>(R.id.container).loadUrl(
                    it
                )
            }
        }
        findViewById<View>(R.id.imgBack).setOnClickListener {
            val currentTime = System.currentTimeMillis()
            // lastTime is the imported shared value and is updated on every tap, even ignored
            // ones, so after a tap at 1000 ms, taps at 1400 and 1800 ms are both ignored because
            // each gap is 400 ms.
            if (currentTime - lastTime > 500) {
                finish()
            }
            lastTime = currentTime
        }
    }

    override fun start() {
    }

    /**
     * Receives the result of getMessageDetails; its web_url replaces whatever the container
     * showed.
     */
    override fun showContent(aboutData: AboutData) {
        findViewById<WebView>(R.id.container).loadUrl(aboutData.web_url)
    }
}
