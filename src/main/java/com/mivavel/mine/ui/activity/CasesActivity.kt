/*
 * Simple screen whose title comes from the case_type intent extra. It sets up the status bar and a
 * debounced back button, and shows a save label in a fixed dark blue colour.
 */
package com.mivavel.mine.ui.activity

import android.graphics.Color
import android.view.View
import com.gyf.immersionbar.ImmersionBar
import com.mivavel.mine.R
import com.talratra.axe.base.BaseActivity
import com.talratra.axe.utils.lastTime
import kotlinx.android.synthetic.main.activity_cases.*
import org.jetbrains.anko.textColor

class CasesActivity : BaseActivity() {
  private var webHtml: String? = null

  override fun start() {

  }

  override fun attachLayoutRes(): Int = R.layout.activity_cases

  override fun initData() {
    ImmersionBar.with(this).run {
      titleBar(R.id.toolbar)
      statusBarDarkFont(true, 0.2f)
    }.init()
    // getStringExtra returns null when the extra is missing, which leaves the title empty.
    tvTitle.text = intent.getStringExtra("case_type")

    imgBack.setOnClickListener {
      val current = System.currentTimeMillis()
      if (current - lastTime > 500) {
        finish()
      }
      lastTime = current
    }
    tvSave.run {
      visibility = View.VISIBLE
      text = "保存"
      textColor = Color.rgb(31, 45, 84)
    }
  }

  override fun initView() {

  }
}
