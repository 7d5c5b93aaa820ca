/*
 * Hosts four tab fragments in a single container and switches among them from a bottom navigation
 * bar. Each tab's fragment is created the first time it is selected and added under a string tag.
 * After that it is only hidden and shown, so its view and state survive tab switches. initView
 * wires the listener, picks up fragments the fragment manager has restored by those same tags,
 * then shows the tab held in mIndex. Every switch goes through showFragment, which hides all known
 * fragments and reveals the chosen one in one transaction.
 */
package com.mivavel.neike

import com.alibaba.android.arouter.facade.annotation.Route
import android.annotation.SuppressLint
import android.view.MenuItem
import androidx.fragment.app.FragmentTransaction
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomnavigation.LabelVisibilityMode
import com.gyf.immersionbar.ImmersionBar
import com.mivavel.home.HomeFragment
import com.mivavel.know.KnowFragment
import com.mivavel.mine.MineFragment
import com.mivavel.video.ResearchFragment
import com.talratra.axe.base.BaseActivity

/**
 * Registers this screen with ARouter, so other modules can open it by this path without
 * referencing the class.
 */
@Route(path = "/main/ui/main")
class MainActivity : BaseActivity() {

    private var mExitTime: Long = 0
    private var mHomeFragment: HomeFragment? = null
    private var mCustomerFragment: ResearchFragment? = null
    private var mFirmFragment: KnowFragment? = null
    private var mMineFragment: MineFragment? = null
    /**
     * Tab indices handled by showFragment; any value other than 1 to 4 hides every fragment and
     * shows none.
     */
    private val FRAGMENT_HOME = 1
    private val FRAGMENT_VIDEO = 2
    private val FRAGMENT_KNOW = 3
    private val FRAGMENT_MINE = 4
    /**
     * Tab currently shown; it starts at home, and initView shows whatever it holds.
     */
    private var mIndex = FRAGMENT_HOME

    override fun attachLayoutRes(): Int {
        return R.layout.activity_main
    }

    override fun initView() {
        val bottom_navigation = findViewById<BottomNavigationView>(R.id.bottom_navigation)
        bottom_navigation.labelVisibilityMode = LabelVisibilityMode.LABEL_VISIBILITY_LABELED
        // A null tint list makes the icons draw in their own colours instead of the selector tint.
        bottom_navigation.itemIconTintList = null
        bottom_navigation.setOnNavigationItemSelectedListener(onNavigationItemSelectedListener)
        // After a recreation the fragment manager has restored the tabs already added: reuse them.
        mHomeFragment = supportFragmentManager.findFragmentByTag("home") as HomeFragment?
        mCustomerFragment = supportFragmentManager.findFragmentByTag("video") as ResearchFragment?
        mFirmFragment = supportFragmentManager.findFragmentByTag("know") as KnowFragment?
        mMineFragment = supportFragmentManager.findFragmentByTag("mine") as MineFragment?
        showFragment(mIndex)
    }

    /**
     * Maps menu ids to tab indices. Returning true marks the item selected, while an unknown id
     * returns false and leaves the selection unchanged.
     */
    private val onNavigationItemSelectedListener = BottomNavigationView.OnNavigationItemSelectedListener { item: MenuItem ->
        when (item.itemId) {
            R.id.menu_home -> {
                showFragment(FRAGMENT_HOME)
                return@OnNavigationItemSelectedListener true
            }
            R.id.menu_customer -> {
                showFragment(FRAGMENT_VIDEO)
                return@OnNavigationItemSelectedListener true
            }
            R.id.menu_firm -> {
                showFragment(FRAGMENT_KNOW)
                return@OnNavigationItemSelectedListener true
            }
            R.id.menu_mine -> {
                showFragment(FRAGMENT_MINE)
                return@OnNavigationItemSelectedListener true
            }
        }
        false
    }

    @SuppressLint("CommitTransaction")
    private fun showFragment(index: Int) {
        // Hiding and showing share one transaction so they are applied together, with no frame
        // where two tabs or none are visible.
        val transaction = supportFragmentManager.beginTransaction()
        //每次选中之前隐藏所有的fragment
        hideFragments(transaction)
        mIndex = index
        if (index == FRAGMENT_HOME) {
            //如果之前没有添加过
            if (mHomeFragment == null) {
                // First selection: the fragment is created and added with the tag initView looks
                // up. The status bar is not styled in this branch.
                mHomeFragment = HomeFragment.getInstance()
                transaction.add(R.id.mFrameLayout, mHomeFragment!!, "home")
            } else {
                transaction.show(mHomeFragment!!)
                // Re-showing home sets a light status bar font; only the video tab (dark font)
                // differs.
                ImmersionBar.with(this).statusBarDarkFont(false, 0.2f).init()
            }
        } else if (index == FRAGMENT_VIDEO) {
            if (mCustomerFragment == null) {
                mCustomerFragment = ResearchFragment.getInstance()
                transaction.add(R.id.mFrameLayout, mCustomerFragment!!, "video")
            } else {
                transaction.show(mCustomerFragment!!)
                ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init()
            }
        } else if (index == FRAGMENT_KNOW) {
            if (mFirmFragment == null) {
                mFirmFragment = KnowFragment.getInstance()
                transaction.add(R.id.mFrameLayout, mFirmFragment!!, "know")
            } else {
                transaction.show(mFirmFragment!!)
                ImmersionBar.with(this).statusBarDarkFont(false, 0.2f).init()
            }
        } else if (index == FRAGMENT_MINE) {
            if (mMineFragment == null) {
                mMineFragment = MineFragment.getInstance()
                transaction.add(R.id.mFrameLayout, mMineFragment!!, "mine")
            } else {
                transaction.show(mMineFragment!!)
                ImmersionBar.with(this).statusBarDarkFont(false, 0.2f).init()
            }
        }
        // commit() schedules the transaction rather than running it immediately.
        transaction.commit()
    }

    /**
     * 隐藏全部Fragment
     */
    private fun hideFragments(transaction: FragmentTransaction) {
        // Tabs never opened are still null and are skipped, so only added fragments are hidden.
        if (mHomeFragment != null) {
            transaction.hide(mHomeFragment!!)
        }
        if (mCustomerFragment != null) {
            transaction.hide(mCustomerFragment!!)
        }
        if (mFirmFragment != null) {
            transaction.hide(mFirmFragment!!)
        }
        if (mMineFragment != null) {
            transaction.hide(mMineFragment!!)
        }
    }

    override fun initData() {
    }

    override fun start() {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the fragment references when the activity is destroyed; a recreated activity
        // reacquires them in initView by tag.
        mHomeFragment = null
        mCustomerFragment = null
        mFirmFragment = null
        mMineFragment = null
    }

}
