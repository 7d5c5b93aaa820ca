/*
 * Base screen: onCreate registers the activity with AppManager and runs the setup hooks, and
 * onDestroy unregisters it before the framework teardown runs.
 */
package com.talratra.axe.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.talratra.axe.utils.AppManager
import com.talratra.axe.widget.MultipleStatusView

/**
 * Sets the layout, then runs initData, initView and start in that order.
 */
abstract class BaseActivity : AppCompatActivity() {
    /**
     * Stays null unless a subclass sets it; the MVP bases' showError does nothing while it is
     * null.
     */
    var mLayoutStatusView: MultipleStatusView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(attachLayoutRes())
        AppManager.instance.addActivity(this)
        initData()
        initView()
        start()
    }

    override fun onDestroy() {
        AppManager.instance.removeActivity(this)
        super.onDestroy()
    }

    abstract fun attachLayoutRes(): Int

    abstract fun initData()

    abstract fun initView()

    abstract fun start()
}
