/*
 * Serves a fixed list of fragments and their tab titles to a ViewPager. The pair of lists can be
 * swapped as a whole through recreateItems.
 */
package com.mivavel.home.adpter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter

/**
 * With this behavior only the page on screen is moved to the resumed state; pages beside it stop
 * at started.
 */
class HomePagerAdapter(fragments: List<Fragment>, titles: List<String>, fm: FragmentManager) : FragmentStatePagerAdapter(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private var fragments: List<Fragment> = fragments
    private var titles: List<String> = titles

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // titles must have at least as many entries as fragments, or the title lookup throws.
        return titles[position]
    }
    fun recreateItems(fragmentList: List<Fragment>, titleList: List<String>) {

        this.fragments = fragmentList
        this.titles = titleList
        this.notifyDataSetChanged()
    }

    override fun getItemPosition(pos: Any): Int {

        // Returning POSITION_NONE for every page makes the pager destroy and rebuild each page on
        // notifyDataSetChanged, so new lists from recreateItems replace the old fragments.
        return PagerAdapter.POSITION_NONE
    }
}
