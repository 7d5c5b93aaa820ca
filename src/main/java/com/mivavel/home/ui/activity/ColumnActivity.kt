/*
 * Lets the user pick followed fields. Each top-level ColumnData from the presenter becomes one tab
 * titled with its name, plus one MyColumnFragment that receives its child_list. initData copies
 * the onData map into listMap. onStop then compares the two and posts ColumnEventBus(1000) on the
 * default EventBus when they differ.
 */
package com.mivavel.home.ui.activity

import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.androidkun.xtablayout.XTabLayout
import com.gyf.immersionbar.ImmersionBar
import com.mivavel.home.R
import com.mivavel.home.adpter.HomePagerAdapter
import com.mivavel.home.event.ColumnEventBus
import com.mivavel.home.mvp.contract.ColumnContract
import com.mivavel.home.mvp.presenter.ColumnPresenter
import com.mivavel.home.ui.fragment.MyColumnFragment
import com.talratra.axe.base.BaseMvpActivity
import com.talratra.axe.base.onData
import com.talratra.axe.enity.ColumnData
import com.talratra.axe.enity.FocusOnData
import com.talratra.axe.utils.lastTime

import java.util.HashMap

import org.greenrobot.eventbus.EventBus

class ColumnActivity : BaseMvpActivity<ColumnContract.View, ColumnContract.Presenter>(), ColumnContract.View {

    private var fragmentList: MutableList<Fragment> = mutableListOf()
    private var titleList: MutableList<String> = mutableListOf()
    /**
     * Created on first access, which happens in showContent after both lists are filled.
     */
    private val homePagerAdapter: HomePagerAdapter by lazy { HomePagerAdapter(fragmentList, titleList, supportFragmentManager) }

    /**
     * Snapshot of onData taken in initData and compared with onData in onStop.
     */
    private val listMap: HashMap<Int, String> = HashMap()

    override fun createPresenter(): ColumnContract.Presenter = ColumnPresenter()

    /**
     * 加载布局
     */
    override fun attachLayoutRes(): Int {
        return R.layout.activity_column
    }

    /***
     * 初始化数据
     */
    override fun initData() {
        ImmersionBar.with(this).titleBar(R.id.toolbar).navigationBarColor(R.color.white).statusBarDarkFont(true, 0.2f).init()
        findViewById<TextView>(R.id.tvTitle).text = "请选择关注的领域"
        // Ignore repeated taps within 500 ms
        findViewById<ImageView>(R.id.imgBack).setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastTime > 500L) {
                finish()
            }
            lastTime = currentTimeMillis
        }
        // The entries are copied into a separate map. If listMap were onData itself, the onStop
        // comparison would always find them equal.
        onData.forEach {
            listMap[it.key] = it.value
        }
    }


    override fun initView() {
        super.initView()
        mPresenter?.getColumn()
    }

    override fun showContent(columnData: List<ColumnData>) {
        // The lists are appended to and never cleared, so each call to showContent adds another
        // full set of tabs.
        columnData.forEach {
            titleList.add(it.name)
            fragmentList.add(MyColumnFragment.getInstance(it.child_list.toMutableList()))
        }
        val mViewPager = findViewById<ViewPager>(R.id.mViewPager)
        mViewPager.adapter = homePagerAdapter
        // Keeps up to 15 pages alive on each side of the current one, so nearby tabs are not
        // rebuilt while swiping.
        mViewPager.offscreenPageLimit = 15
        findViewById<XTabLayout>(R.id.mTabLayout).setupWithViewPager(findViewById<ViewPager>(R.id.mViewPager))
    }

    override fun showFocus(focusOnData: FocusOnData) {
    }

    override fun onStop() {
        super.onStop()
        // Map equality compares keys and values. Changing one value or adding a key posts the
        // event; the same entries in a different order do not.
        if (listMap != onData) {
            EventBus.getDefault().post(ColumnEventBus(1000))
        }
    }

    /**
     * Left empty because the first load is requested from initView.
     */
    override fun start() {}
}
