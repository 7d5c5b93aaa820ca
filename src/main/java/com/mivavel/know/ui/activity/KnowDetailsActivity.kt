/*
 * Shows a detail screen for the group whose id comes from the "id" intent extra, with three tabbed
 * article pages and a follow button. initView requests the group info, which showContent renders
 * into the header. Tapping the follow icon requests a toggle, and showFocus updates the icon and
 * records the result. onStop then broadcasts that result over EventBus, but only if a toggle
 * response arrived while the activity was alive.
 */
package com.mivavel.know.ui.activity

import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.androidkun.xtablayout.XTabLayout
import com.gyf.immersionbar.ImmersionBar
import com.mivavel.common.adapter.MainPagerAdapter
import com.mivavel.common.widget.MyMoreText
import com.mivavel.know.R
import com.mivavel.know.event.IsReadCodeEvent
import com.mivavel.know.mvp.contract.KnowDetailsContract
import com.mivavel.know.mvp.presenter.KnowDetailsPresenter
import com.mivavel.know.ui.fragment.TeamArticleFragment
import com.talratra.axe.base.BaseMvpActivity
import com.talratra.axe.enity.AlertsData
import com.talratra.axe.enity.ColumnChild
import com.talratra.axe.enity.CompanyData
import com.talratra.axe.enity.FocusOnData
import com.talratra.axe.utils.CommonUtil
import com.talratra.axe.utils.GlideUtils
import com.talratra.axe.utils.setSingleClick
import com.talratra.axe.widget.RoundImageView

import org.greenrobot.eventbus.EventBus

@Route(path = "/know/ui/details")
class KnowDetailsActivity : BaseMvpActivity<KnowDetailsContract.View, KnowDetailsContract.Presenter>(),
    KnowDetailsContract.View {

    /**
     * isFocus becomes true only after showFocus runs. focusCode holds 1000 for unfollowed and 1001
     * for followed, and is what onStop posts.
     */
    private var isFocus=false
    private var focusCode=1000
    private var fragmentList=mutableListOf<Fragment>()
    private var titleList=mutableListOf<String>()
    private val knowPagerAdapter by lazy {
        MainPagerAdapter(fragmentList, titleList, supportFragmentManager)
    }

    override fun createPresenter(): KnowDetailsContract.Presenter {
        return KnowDetailsPresenter()
    }

    override fun attachLayoutRes(): Int {
        return R.layout.activity_know_details
    }

    override fun initData() {
        ImmersionBar.with(this)
            .titleBar(findViewById<ImageView>(R.id.imgBack))
            .statusBarView(R.id.view)
            .navigationBarColor(android.R.color.white)
            .statusBarDarkFont(false, 0.2f)
            .init()

        findViewById<View>(R.id.imgBack).setSingleClick {
            finish()
        }

        // The three titles match the fragments below by position. The second fragment argument
        // runs 3, 2, 1, so the first tab gets 3; the third argument is 2 for all of them.
        titleList.add("视频")
        titleList.add("病例")
        titleList.add("文章")

        fragmentList.add(TeamArticleFragment.getInstance(intent.getIntExtra("id", 0), 3,2))
        fragmentList.add(TeamArticleFragment.getInstance(intent.getIntExtra("id", 0), 2,2))
        fragmentList.add(TeamArticleFragment.getInstance(intent.getIntExtra("id", 0), 1,2))

    }

    override fun initView() {
        super.initView()
        mPresenter?.getGroupInfo(intent.getIntExtra("id", 0))
        findViewById<ViewPager>(R.id.mViewPager).adapter = knowPagerAdapter
        // A limit of 3 is more than the two non-current pages, so all three fragments stay alive.
        findViewById<ViewPager>(R.id.mViewPager).offscreenPageLimit = 3
        findViewById<XTabLayout>(R.id.mTabLayout).setupWithViewPager(findViewById<ViewPager>(R.id.mViewPager))

        findViewById<ImageView>(R.id.imgFocus).setSingleClick {
            // The toggle is requested only when CommonUtil.isNoAuthLogin() returns true; otherwise
            // the tap does nothing here.
            if (CommonUtil.isNoAuthLogin()) {
                mPresenter?.getGroupFocusOn(intent.getIntExtra("id", 0))
            }
        }
    }

    override fun showFocus(focusOnData: FocusOnData) {
        isFocus=true
        // For example, handle_status 0 gives code 1000 and the img_unfocus icon, while
        // handle_status 1 (or any non-zero value) gives 1001 and img_focuson.
        focusCode=if (focusOnData.handle_status==0) 1000 else 1001
        if (focusOnData.handle_status==0){
            findViewById<ImageView>(R.id.imgFocus).setImageResource(R.drawable.img_unfocus)
        }else{
            findViewById<ImageView>(R.id.imgFocus).setImageResource(R.drawable.img_focuson)
        }
    }

    override fun showContent(columnChild: ColumnChild) {
        findViewById<TextView>(R.id.tvCollegeName).setText(columnChild.name)
        // Passes the content TextView, a limit of 2 and post_content to MyMoreText, which lays out
        // the text.
        MyMoreText.getInstance().getLastIndexForLimit(findViewById<TextView>(R.id.tvColumnContent),2,columnChild.post_content)
        GlideUtils.loadImage(this,columnChild.cover_url,findViewById<RoundImageView>(R.id.imgTeamCover))
        // Joins content_count and collect_count into a single label, separated by fixed spacing
        // and a bar.
        findViewById<TextView>(R.id.tvCollegeFocus).setText("已发布   "+columnChild.content_count+"  |  关注  "+columnChild.collect_count)
        if (columnChild.is_collect==0){
            findViewById<ImageView>(R.id.imgFocus).setImageResource(R.drawable.img_unfocus)
        }else{
            findViewById<ImageView>(R.id.imgFocus).setImageResource(R.drawable.img_focuson)
        }
    }

    override fun start() {
    }

    override fun onStop() {
        super.onStop()
        // Posts on every stop once a toggle has happened, so backgrounding the screen twice sends
        // two events, each with the latest focusCode.
        if (isFocus) {
            EventBus.getDefault().post(IsReadCodeEvent(focusCode))
        }
    }

    /**
     * Does nothing on this screen; the shared contract requires it.
     */
    override fun showCompany(companyData: CompanyData) {
    }

    override fun showBulletinOne(alertsData: AlertsData) {
    }

}
