/*
 * Shows one special topic as a header image above three tabs in a ViewPager. initData loads the
 * image from the "special_img_url" extra and fills the title and fragment lists, which pair by
 * index, and initView gives them to a lazily built MainPagerAdapter tied to the tab strip.
 */
package com.mivavel.home.ui.activity

import com.alibaba.android.arouter.facade.annotation.Route
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.gyf.immersionbar.ImmersionBar
import com.mivavel.common.adapter.MainPagerAdapter
import com.mivavel.home.R
import com.mivavel.home.ui.fragment.SpecialArticleFragment
import com.mivavel.home.ui.fragment.SpecialCaseFragment
import com.mivavel.home.ui.fragment.SpecialInfoFragment
import com.talratra.axe.base.BaseActivity
import com.talratra.axe.utils.GlideUtils
import com.talratra.axe.utils.lastTime
import kotlinx.android.synthetic.main.activity_special_details.*

/**
 * 描述：专题详情
 */
@Route(path = "/home/ui/special")
class SpecialDetailsActivity : BaseActivity() {

    private var fragmentList: MutableList<Fragment> = mutableListOf()

    private var titleList: MutableList<String> = mutableListOf()

    private val specialPagerAdapter: MainPagerAdapter by lazy { MainPagerAdapter(fragmentList, titleList, supportFragmentManager) }

    override fun attachLayoutRes(): Int {
        return R.layout.activity_special_details
    }

    override fun start() {

    }

    override fun initView() {
        tvTitle.text = "专题介绍"
        //状态栏字体暗色
        ImmersionBar.with(this)
                .titleBar(toolbar)
                .statusBarDarkFont(true, 0.2f)
                .init()

        mViewPager.adapter = specialPagerAdapter
        // Three pages, so this limit keeps all of them in memory.
        mViewPager.offscreenPageLimit = 3
        mTabLayout.setupWithViewPager(mViewPager)

        findViewById<ImageView>(R.id.imgBack).setOnClickListener {
            val nowTime = System.currentTimeMillis()
            if (nowTime - lastTime > 500) {
                finish()
            }
            lastTime = nowTime
        }
    }

    override fun initData() {
        // No image is loaded when the extra is missing.
        intent.getStringExtra("special_img_url")?.let {
            GlideUtils.loadImage(this, it, imgUrlSp)
        }

        titleList.add("专题介绍")
        titleList.add("相关文章")
        titleList.add("相关病例")

        // The info page is added only when "special_web_url" is present and getInstance returns
        // non-null.
        intent.getStringExtra("special_web_url")?.let {
            SpecialInfoFragment.getInstance(it)?.let { fragment ->
                fragmentList.add(fragment)
            }
        }

        // These two pages are always added; a missing "special_id" falls back to 0.
        fragmentList.add(SpecialArticleFragment.getInstance(1, intent.getIntExtra("special_id", 0)))
        fragmentList.add(SpecialCaseFragment.getInstance(3, intent.getIntExtra("special_id", 0)))

    }
}
