/*
 * Shows two tabbed pages, one from EvisitFragment and one from LearnFragment, and both get the
 * "id" int extra the screen was opened with. initView fills the title and fragment lists before it
 * sets the lazy adapter on the pager, so the adapter is first built from full lists. The tab
 * layout then takes its labels from the pager.
 */
package com.mivavel.video.ui.activity

import com.alibaba.android.arouter.facade.annotation.Route
import androidx.fragment.app.Fragment
import com.gyf.immersionbar.ImmersionBar
import com.mivavel.common.adapter.MainPagerAdapter
import com.mivavel.video.R
import com.mivavel.video.ui.fragment.EvisitFragment
import com.mivavel.video.ui.fragment.LearnFragment
import com.talratra.axe.base.BaseActivity
import com.talratra.axe.utils.lastTime
import kotlinx.android.synthetic.main.activity_company_visit.*

/**
 * 公司拜访页面
 */
@Route(path = "/video/ui/visit")
class CompanyVisitActivity : BaseActivity() {

    override fun attachLayoutRes(): Int {
        return R.layout.activity_company_visit
    }

    override fun initData() {
    }

    override fun start() {
    }


    private var fragmentList = mutableListOf<Fragment>()
    private var titleList = mutableListOf<String>()

    private val visitPagerAdapter: MainPagerAdapter by lazy {
        MainPagerAdapter(
            fragmentList,
            titleList,
            supportFragmentManager
        )
    }


    override fun initView() {
        ImmersionBar.with(this)
            .titleBar(toolbar).apply {
                statusBarDarkFont(true, 0.2f)
                init()
            }

        // Taps less than 500 ms after the previous recorded tap are ignored, and every tap updates
        // the shared lastTime.
        imgBack.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastTime > 500) {
                finish()
            }
            lastTime = currentTime
        }
        // Titles are added in the same order as the fragments, so title 0 labels the
        // EvisitFragment page.
        titleList.add("E拜访")
        titleList.add("研究调研")


        fragmentList.add(EvisitFragment.getInstance(intent.getIntExtra("id",0)))
        fragmentList.add(LearnFragment.getInstance(intent.getIntExtra("id",0)))
        mViewPager.adapter = visitPagerAdapter
        // A limit of 2 covers both pages, so switching tabs keeps each page alive.
        mViewPager.offscreenPageLimit = 2
        mTabLayout.setupWithViewPager(mViewPager)
    }

}
