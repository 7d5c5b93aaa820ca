/*
 * Hosts three tabs (articles, cases and videos), each a CollectFragment for one content type
 * sharing the same entrance. entrance also sets the title to browse history, likes or collections.
 */
package com.mivavel.mine.ui.activity

import androidx.fragment.app.Fragment
import com.gyf.immersionbar.ImmersionBar
import com.mivavel.common.adapter.MainPagerAdapter
import com.mivavel.common.constant.MyConstant
import com.mivavel.mine.R
import com.mivavel.mine.ui.fragment.CollectFragment
import com.talratra.axe.base.BaseActivity
import com.talratra.axe.utils.lastTime
import kotlinx.android.synthetic.main.activity_my_collect.*

class MyCollectActivity : BaseActivity() {

  // A missing extra becomes an empty string, which falls through to the collections title.
  private val entrance by lazy { intent.getStringExtra(MyConstant.ENTRANCE).orEmpty() }

  private val fragmentList: List<Fragment> by lazy {
    // The order of this list must match the tab titles given in initView.
    listOf(MyConstant.PORTAL_POST, MyConstant.CASES, MyConstant.VIDEO_MANAGE).map { CollectFragment.getInstance(it, entrance) }
  }

  override fun attachLayoutRes(): Int = R.layout.activity_my_collect

  override fun initData() {
    ImmersionBar.with(this).run {
      titleBar(toolbar)
      statusBarDarkFont(true, 0.2f)
    }.init()
    tvTitle.text = when (entrance) {
      MyConstant.APP_RECORD -> "浏览记录"
      MyConstant.APP_PRISE -> "我的点赞"
      else -> "我的收藏"
    }
    // A tap within 500 ms of the previous tap is ignored. lastTime is updated on every tap, so a
    // burst of fast taps keeps extending the block.
    imgBack.setOnClickListener {
      val current = System.currentTimeMillis()
      if (current - lastTime > 500) {
        finish()
      }
      lastTime = current
    }
  }

  override fun initView() {
    mViewPager.adapter = MainPagerAdapter(fragmentList, listOf("文章", "病例", "视频"), supportFragmentManager)
    // A limit of 3 keeps all three tab fragments created, while the adapter resumes only the
    // visible one.
    mViewPager.offscreenPageLimit = 3
    mTabLayout.setupWithViewPager(mViewPager)
  }

  override fun start() {
  }
}
