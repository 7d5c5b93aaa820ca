/*
 * A full-screen image page that waits two seconds on the main looper, then routes to the main
 * screen and closes itself.
 */
package com.mivavel.neike.ui

import android.os.Handler
import android.os.Looper
import com.mivavel.neike.R
import com.talratra.axe.base.BaseActivity
import com.talratra.axe.utils.ARouterUtils
import com.talratra.axe.utils.GlideUtils
import kotlinx.android.synthetic.main.activity_advert.*

/**
 * Shows the start-page image ("startPage"), then goes on to the main screen.
 */
class AdvertActivity : BaseActivity() {
    override fun attachLayoutRes(): Int = R.layout.activity_advert

    override fun initData() {
    }

    override fun initView() {
        // A missing extra is replaced by an empty string before the load.
        GlideUtils.loadImage(this, intent.getStringExtra("startPage") ?: "", imgAdvert)
    }

    override fun start() {
        // The delayed task holds a reference to the activity. finish() runs after the main screen
        // is started, so this page leaves the back stack.
        Handler(Looper.getMainLooper()).postDelayed({
            ARouterUtils.startActivity("/main/ui/main")
            finish()
        }, 2000)
    }
}
