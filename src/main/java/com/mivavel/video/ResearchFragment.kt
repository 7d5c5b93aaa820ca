/*
 * Builds a screen with two pager tabs plus a certification banner whose state depends on login and
 * the stored check_status. Titles and fragments are filled in matching order before the adapter is
 * attached, and the tab layout mirrors the pager. A debounced click on the banner opens the
 * certification route with the stored mobile.
 */
package com.mivavel.video

import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.androidkun.xtablayout.XTabLayout
import com.mivavel.common.adapter.MainPagerAdapter
import com.mivavel.video.ui.fragment.EvisitFragment
import com.mivavel.video.ui.fragment.LearnFragment
import com.talratra.axe.base.BaseFragment
import com.talratra.axe.utils.ARouterUtils
import com.talratra.axe.utils.CommonUtil
import com.talratra.axe.utils.Preference
import com.talratra.axe.utils.lastTime

class ResearchFragment : BaseFragment() {

    companion object {
        fun getInstance(): ResearchFragment {
            return ResearchFragment()
        }
    }
    private var checkStatus: String by Preference("check_status", "")
    private var mobile: String by Preference("mobile", "")
    private val fragmentList by lazy {
        ArrayList<Fragment>()
    }

    private val titleList by lazy {
        ArrayList<String>()
    }
    private val researchPagerAdapter by lazy {
        MainPagerAdapter(fragmentList, titleList, childFragmentManager)
    }

    override fun attachLayoutRes(): Int = R.layout.fragment_research

    override fun initView(view: View) {
        // Titles and fragments are added in the same order, so index 0 pairs the first title with
        // EvisitFragment and index 1 pairs the second with LearnFragment.
        titleList.add("E拜访")
        titleList.add("研究调研")
        fragmentList.add(EvisitFragment.getInstance(0))
        fragmentList.add(LearnFragment.getInstance(0))

        requireView().findViewById<ViewPager>(R.id.mViewPager).adapter = researchPagerAdapter
        // With only two pages, a limit of 2 keeps the other page's fragment alive while one is
        // shown.
        requireView().findViewById<ViewPager>(R.id.mViewPager).offscreenPageLimit = 2
        requireView().findViewById<XTabLayout>(R.id.mTabLayout).setupWithViewPager(requireView().findViewById<ViewPager>(R.id.mViewPager))

        // When isNoLogin() is false, the banner appears with the first label whatever checkStatus
        // holds. Otherwise "1", "2" and "3" each pick a label, and any other value, including the
        // empty default, hides the banner and shows ly_yj instead.
        if(!CommonUtil.isNoLogin()){
            requireView().findViewById<LinearLayout>(R.id.ly_rz).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.ly_yj).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tv_rz_status).text = "资质认证"
        }else{
            if(TextUtils.equals(checkStatus,"1")){
                requireView().findViewById<LinearLayout>(R.id.ly_rz).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.ly_yj).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tv_rz_status).text = "资质认证"
            }else if(TextUtils.equals(checkStatus,"2")){
                requireView().findViewById<LinearLayout>(R.id.ly_rz).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.ly_yj).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tv_rz_status).text = "审核中"
            }else if(TextUtils.equals(checkStatus,"3")){
                requireView().findViewById<LinearLayout>(R.id.ly_rz).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.ly_yj).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tv_rz_status).text = "不通过"
            }else{
                requireView().findViewById<LinearLayout>(R.id.ly_rz).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.ly_yj).visibility = View.VISIBLE
            }
        }

        // lastTime is shared and updated on every click, even one that is ignored. With lastTime
        // 0, a tap at 1000 ms passes, a tap at 1300 is blocked (300 ms gap), and a tap at 1900
        // passes (600 ms gap). The route opens only when isNoAuthLogin() is true.
        requireView().findViewById<LinearLayout>(R.id.ly_rz).setOnClickListener {
            val nowTime =System.currentTimeMillis()
            if (nowTime - lastTime > 500) {
                if(CommonUtil.isNoAuthLogin()){
                    ARouterUtils.startActivity("/mine/ui/cert", mobile)
                }
            }
            lastTime = nowTime
        }

    }

    override fun lazyLoad() {
    }


}
