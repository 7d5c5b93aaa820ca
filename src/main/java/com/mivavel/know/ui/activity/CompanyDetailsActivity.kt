/*
 * Shows a detail screen for the item whose id comes from the "id" intent extra, which defaults to
 * 0 when absent. initData fills the tab titles and fragments, and initView attaches them to the
 * pager and asks the presenter for the details and a bulletin. The presenter answers through
 * showCompany, showBulletinOne and showFocus, which fill the header, banner, bulletin row and
 * follow icon. fragmentList and titleList must be filled before knowPagerAdapter is first read,
 * because the adapter is built from them.
 */
package com.mivavel.know.ui.activity

import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.androidkun.xtablayout.XTabLayout
import com.gyf.immersionbar.ImmersionBar
import com.mivavel.common.adapter.MainPagerAdapter
import com.mivavel.know.R
import com.mivavel.know.adpter.CompanyBannerAdapter
import com.mivavel.know.mvp.contract.KnowDetailsContract
import com.mivavel.know.mvp.presenter.KnowDetailsPresenter
import com.mivavel.know.ui.fragment.CompanySpecialFragment
import com.mivavel.know.ui.fragment.CompanyTypeFragment
import com.talratra.axe.base.BaseMvpActivity
import com.talratra.axe.enity.AlertsData
import com.talratra.axe.enity.ColumnChild
import com.talratra.axe.enity.CompanyData
import com.talratra.axe.enity.FocusOnData
import com.talratra.axe.enity.Image
import com.talratra.axe.utils.ARouterUtils
import com.talratra.axe.utils.GlideUtils
import com.talratra.axe.utils.ToastUtils
import com.talratra.axe.utils.setSingleClick
import com.talratra.axe.widget.RoundImageView
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator

@Route(path = "/company/ui/details")
class CompanyDetailsActivity : BaseMvpActivity<KnowDetailsContract.View, KnowDetailsContract.Presenter>(),
    KnowDetailsContract.View {

    /**
     * Paired with titleList by index: page i shows fragmentList[i] under titleList[i].
     */
    private var fragmentList=mutableListOf<Fragment>()
    private var titleList=mutableListOf<String>()
    /**
     * Created lazily on first access in initView, from fragmentList, titleList and
     * supportFragmentManager.
     */
    private val knowPagerAdapter by lazy {
        MainPagerAdapter(fragmentList, titleList, supportFragmentManager)
    }
    private var bannerSlide = mutableListOf<Image>()
    /**
     * Built lazily from bannerSlide; showCompany later replaces its data with the server's image
     * list through updateData.
     */
    private val companyBannerAdapter by lazy {
        CompanyBannerAdapter(bannerSlide)
    }

    override fun createPresenter(): KnowDetailsContract.Presenter {
        return KnowDetailsPresenter()
    }

    override fun attachLayoutRes(): Int {
        return R.layout.activity_company
    }

    override fun initData() {
        ImmersionBar.with(this)
            .titleBar(findViewById(R.id.toolbar))
            .statusBarDarkFont(true, 0.2f)
            .init()

        findViewById<View>(R.id.imgBack).setSingleClick {
            finish()
        }


        // The four titles match the four fragments below by position, so reordering one list
        // without the other mislabels the tabs.
        titleList.add("专题")
        titleList.add("文章")
        titleList.add("病例")
        titleList.add("视频")

        // Every page gets the same id; the second argument (1 for the special fragment, then 1, 2,
        // 3 for the type fragments) is what tells the pages apart.
        fragmentList.add(CompanySpecialFragment.getInstance(intent.getIntExtra("id", 0), 1))
        fragmentList.add(CompanyTypeFragment.getInstance(intent.getIntExtra("id", 0), 1))
        fragmentList.add(CompanyTypeFragment.getInstance(intent.getIntExtra("id", 0), 2))
        fragmentList.add(CompanyTypeFragment.getInstance(intent.getIntExtra("id", 0), 3))

    }

    override fun initView() {
        super.initView()
        // Both requests are sent at once, and their results arrive separately through showCompany
        // and showBulletinOne.
        mPresenter?.getCompanyDetails(intent.getIntExtra("id", 0))
        mPresenter?.getBulletinOne(intent.getIntExtra("id", 0))
        findViewById<ViewPager>(R.id.mViewPager).adapter = knowPagerAdapter
        // With four pages, a limit of 3 keeps the current page and all three others alive, so
        // switching tabs does not rebuild the fragments.
        findViewById<ViewPager>(R.id.mViewPager).offscreenPageLimit = 3
        findViewById<XTabLayout>(R.id.mTabLayout).setupWithViewPager(findViewById<ViewPager>(R.id.mViewPager))

        // Each tap asks the presenter to toggle following, and the new state comes back through
        // showFocus.
        findViewById<ImageView>(R.id.imgCpFocus).setSingleClick {
            mPresenter?.getCompanyCollect(intent.getIntExtra("id", 0))
        }

        findViewById<ImageView>(R.id.img_visit).setSingleClick {
            ARouterUtils.startActivity("/video/ui/visit", intent.getIntExtra("id", 0))
        }
    }

    override fun start() {
    }

    override fun showFocus(focusOnData: FocusOnData) {
        // A handle_status of 0 means the item is now unfollowed and gets the img_cp_gz icon; any
        // other value gets img_cp_ygz. showCompany uses the same mapping for is_collect.
        if (focusOnData.handle_status==0){
            ToastUtils.warning("取消关注")
            findViewById<ImageView>(R.id.imgCpFocus).setImageResource(R.drawable.img_cp_gz)
        }else{
            ToastUtils.warning("已关注")
            findViewById<ImageView>(R.id.imgCpFocus).setImageResource(R.drawable.img_cp_ygz)
        }
    }

    override fun showCompany(companyData: CompanyData) {
        findViewById<TextView>(R.id.tvCpTitle).setText(companyData.company_name)
        findViewById<TextView>(R.id.tvCpFb).setText("已发布" + companyData.content_count + "条内容")
        GlideUtils.loadImage(this, companyData.img_url, findViewById<RoundImageView>(R.id.imgCpHead))
        // The data is swapped in before the adapter and indicator are attached. The safe calls
        // skip both steps if the layout has no banner view.
        companyBannerAdapter.updateData(companyData.image_list)
        findViewById<Banner<Image, CompanyBannerAdapter>>(R.id.banner)?.setAdapter(companyBannerAdapter)
        findViewById<Banner<Image, CompanyBannerAdapter>>(R.id.banner)?.setIndicator(CircleIndicator(this))

        if (companyData.is_collect == 0) {
            findViewById<ImageView>(R.id.imgCpFocus).setImageResource(R.drawable.img_cp_gz)
        } else {
            findViewById<ImageView>(R.id.imgCpFocus).setImageResource(R.drawable.img_cp_ygz)
        }

        // This listener is set again on every showCompany call, so it always opens the web page
        // with the latest web_url and company_name.
        findViewById<ImageView>(R.id._img_introduce).setSingleClick {
            ARouterUtils.startActivity("/mine/ui/web", companyData.web_url, companyData.company_name, "APP_INTRODUCE")
        }

    }

    /**
     * The bulletin row only becomes visible once a bulletin arrives; otherwise it keeps the
     * visibility set by the layout.
     */
    override fun showBulletinOne(alertsData: AlertsData) {
        findViewById<LinearLayout>(R.id.ly_bulletin).visibility=View.VISIBLE
        findViewById<TextView>(R.id.tv_company_alerts).text=alertsData.title
    }

    /**
     * Does nothing on this screen; the shared contract requires it.
     */
    override fun showContent(columnChild: ColumnChild) {
    }

}
