/*
 * Hosts a tabbed pager of live-stream lists. initView asks the presenter for groups, and
 * showGroupList turns each group into a tab title plus a LiveFragment built from its id, then
 * binds the pager and the tab strip. initData styles the status bar over the toolbar and wires a
 * debounced back button. The two live callbacks from the contract do nothing here.
 */
package com.mivavel.home.ui.activity

import androidx.fragment.app.Fragment
import com.gyf.immersionbar.ImmersionBar
import com.mivavel.common.adapter.MainPagerAdapter
import com.mivavel.home.R
import com.mivavel.home.api.LiveYgData
import com.mivavel.home.api.LiveZbData
import com.mivavel.home.mvp.contract.LiveContract
import com.mivavel.home.mvp.presenter.LivePresenter
import com.mivavel.home.ui.fragment.LiveFragment
import com.talratra.axe.base.BaseMvpActivity
import com.talratra.axe.enity.Groups
import com.talratra.axe.utils.lastTime
import kotlinx.android.synthetic.main.activity_live.*

class LiveActivity : BaseMvpActivity<LiveContract.View, LiveContract.Presenter>(),LiveContract.View {

    private val fragmentList = mutableListOf<Fragment>()
    private val titleList = mutableListOf<String>()
    // Built lazily on its first use in showGroupList, so the adapter is created only after both
    // lists hold the groups; the lists stay index-aligned, with title n pairing with fragment n.
    private val livePagerAdapter by lazy { MainPagerAdapter(fragmentList,titleList,supportFragmentManager) }

    override fun createPresenter() = LivePresenter()

    override fun start() {

    }

    override fun attachLayoutRes(): Int {
        return R.layout.activity_live
    }

    override fun initData() {

        ImmersionBar.with(this).apply {
            titleBar(toolbar)
            statusBarDarkFont(true,0.2f)
            init()
        }
        imgBack.setOnClickListener {
            val curClickTime = System.currentTimeMillis()
            // lastTime is shared state imported from the utils package and is reassigned on every
            // tap, so a tap closes the screen only when over 500 ms have passed since the previous
            // tap; with taps at 1000 and 1300 ms, the second is ignored.
            if (curClickTime - lastTime > 500) {
                finish()
            }
            lastTime = curClickTime //赋值给上次点击的时间
        }
        tvTitle.text = "掌上医疗"
    }

    override fun initView() {
        super.initView()
        mPresenter?.getLiveGroupList()
    }

    override fun showGroupList(group: List<Groups>) {
        group.forEach {
            titleList.add(it.name)
            fragmentList.add(LiveFragment.getInstance(it.id))
        }

        mViewPager.adapter = livePagerAdapter
        // A limit equal to the group count keeps every tab's fragment alive instead of recreating
        // it on swipe.
        mViewPager.offscreenPageLimit = group.size
        mTabLayout.setupWithViewPager(mViewPager)
    }

    override fun showLiveYg(liveYgData: LiveYgData) {

    }

    override fun showLiveZb(liveZbData: LiveZbData) {

    }
}
