/*
 * Shows search results for the "keyword" extra as three tabs of SearchFragment pages in a
 * ViewPager. initData fills the title and fragment lists, which stay paired by index, and initView
 * hands them to a lazily built MainPagerAdapter and links the tab strip to the pager.
 */
package com.mivavel.home.ui.activity

import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.gyf.immersionbar.ImmersionBar
import com.mivavel.common.adapter.MainPagerAdapter
import com.mivavel.home.R
import com.mivavel.home.ui.fragment.SearchFragment
import com.talratra.axe.base.BaseActivity
import com.talratra.axe.utils.lastTime
import kotlinx.android.synthetic.main.activity_search_list.*

class SearchListActivity : BaseActivity() {

    private var fragmentList: MutableList<Fragment> = mutableListOf()

    private var titleList: MutableList<String> = mutableListOf()

    private val searchPagerAdapter: MainPagerAdapter by lazy { MainPagerAdapter(fragmentList, titleList, supportFragmentManager) }

    override fun attachLayoutRes(): Int {
        return R.layout.activity_search_list
    }

    override fun initData() {

        titleList.add("文章")
        titleList.add("病例")
        titleList.add("视频")

        // Each fragment is added only if the extra is present and getInstance returns non-null;
        // the second argument runs 1, 3, 2 in tab order.
        intent.getStringExtra("keyword")?.let { SearchFragment.getInstance(it, 1)?.let { it1 -> fragmentList.add(it1) } }
        intent.getStringExtra("keyword")?.let { SearchFragment.getInstance(it, 3)?.let { it1 -> fragmentList.add(it1) } }
        intent.getStringExtra("keyword")?.let { SearchFragment.getInstance(it, 2)?.let { it1 -> fragmentList.add(it1) } }

    }

    override fun start() {

    }

    override fun initView() {
        tvTitle.text = "搜索"
        //状态栏字体暗色
        ImmersionBar.with(this)
                .titleBar(toolbar)
                .statusBarDarkFont(true, 0.2f)
                .init()

        mViewPager.adapter = searchPagerAdapter
        // With three pages, a limit of 3 keeps every tab's fragment alive while switching.
        mViewPager.offscreenPageLimit = 3
        // Tab labels come from the adapter's page titles, i.e. titleList.
        mTabLayout.setupWithViewPager(mViewPager)

        findViewById<ImageView>(R.id.imgBack).setOnClickListener {
            val nowTime = System.currentTimeMillis()
            if (nowTime - lastTime > 500) {
                finish()
            }
            lastTime = nowTime
        }
    }
}
