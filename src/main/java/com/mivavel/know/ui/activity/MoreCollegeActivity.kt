/*
 * Shows every content column as its own tab. initView asks the presenter for the column groups,
 * and showTeam turns each returned column into a tab title and a KnowChildFragment, then binds the
 * pager and the tab strip to them. The back button closes the screen, with a guard against
 * repeated taps.
 */
package com.mivavel.know.ui.activity

import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.androidkun.xtablayout.XTabLayout
import com.gyf.immersionbar.ImmersionBar
import com.mivavel.common.adapter.MainPagerAdapter
import com.mivavel.know.R
import com.mivavel.know.mvp.contract.KnowContract
import com.mivavel.know.mvp.presenter.KnowPresenter
import com.mivavel.know.ui.fragment.KnowChildFragment
import com.talratra.axe.base.BaseMvpActivity
import com.talratra.axe.enity.AcademicData
import com.talratra.axe.enity.ColumnData
import com.talratra.axe.utils.lastTime

class MoreCollegeActivity : BaseMvpActivity<KnowContract.View, KnowContract.Presenter>(), KnowContract.View {
    private var isFocus = false
    private var mPosition = 0
    private val fragmentList: MutableList<Fragment> = ArrayList()
    private val titleList: MutableList<String> = ArrayList()
    /**
     * Created on first use, which is inside showTeam after both lists are filled, so the pager
     * never gets an adapter built from empty lists.
     */
    private val mainPagerAdapter: MainPagerAdapter by lazy { MainPagerAdapter(fragmentList, titleList, supportFragmentManager) }

    override fun createPresenter(): KnowContract.Presenter {
        return KnowPresenter()
    }

    override fun attachLayoutRes(): Int {
        return R.layout.activity_more_college
    }

    override fun initData() {
        ImmersionBar.with(this).apply {
            titleBar(R.id.toolbar)
            navigationBarColor(R.color.white)
            statusBarDarkFont(true, 0.2f)
            init()
        }
        findViewById<TextView>(R.id.tvTitle).text = "全部内容"
        findViewById<ImageView>(R.id.imgBack).setOnClickListener {
            // ignore clicks within 500 ms of the previous one
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastTime > 500) {
                finish()
            }
            // lastTime is updated on every tap, even an ignored one: a tap at 1000 ms after one at
            // 600 ms is ignored, and the next tap must then come after 1500 ms.
            lastTime = currentTime
        }
    }
    override fun initView() {
        super.initView()
        // The pager has no adapter until showTeam runs, so it stays blank while this request is
        // pending.
        mPresenter?.getGroupList()
    }


    override fun start() {

    }

    override fun showContent(academicData: AcademicData) {
    }

    override fun showTeam(columnData: List<ColumnData>) {
        // Titles and fragments are appended together, so index i of titleList names page i of
        // fragmentList.
        for (data in columnData) {
            titleList.add(data.name)
            fragmentList.add(KnowChildFragment.getInstance(data.child_list.toMutableList()))
        }
        findViewById<ViewPager>(R.id.mViewPager).apply {
            adapter = mainPagerAdapter
            // Keeps up to 15 pages on each side of the current one alive, so with 16 columns or
            // fewer no page is destroyed while swiping.
            offscreenPageLimit = 15
        }
        // Tab labels come from the adapter's titles, so this must run after the adapter is set.
        findViewById<XTabLayout>(R.id.mTabLayout).setupWithViewPager(findViewById<ViewPager>(R.id.mViewPager))
    }


}
