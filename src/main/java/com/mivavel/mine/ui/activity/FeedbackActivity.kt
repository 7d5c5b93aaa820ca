/*
 * Feedback screen with a back button and a submit button. Both use the same 500 ms tap debounce
 * based on lastTime.
 */
package com.mivavel.mine.ui.activity

import android.text.TextUtils
import com.gyf.immersionbar.ImmersionBar
import com.mivavel.mine.R
import com.talratra.axe.base.BaseActivity
import com.talratra.axe.utils.ToastUtils
import com.talratra.axe.utils.lastTime
import kotlinx.android.synthetic.main.activity_feed_back.*

class FeedbackActivity : BaseActivity() {

  override fun start() {

  }

  override fun attachLayoutRes(): Int = R.layout.activity_feed_back

  override fun initData() {
    ImmersionBar.with(this).run {
      titleBar(toolbar)
      statusBarDarkFont(true, 0.2f)
    }.init()
    imgBack.setOnClickListener {
      val current = System.currentTimeMillis()
      if (current - lastTime > 500) {
        finish()
      }
      lastTime = current
    }
    tvTitle.text = "反馈意见"
  }

  override fun initView() {
    btnSubmit.setOnClickListener {
      val current = System.currentTimeMillis()
      if (current - lastTime > 500) {
        // Blank input shows a warning and keeps the screen open. Any non-empty text shows a
        // success toast and closes the activity.
        if (TextUtils.isEmpty(etFeedBack.text.toString())) {
          ToastUtils.warning("请先添加反馈内容")
        } else {
          ToastUtils.warning("提交成功")
          finish()
        }
      }
      lastTime = current
    }
  }
}
