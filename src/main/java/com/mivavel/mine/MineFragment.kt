/*
 * Drives the profile screen as the view half of an MVP pair: it builds a MinePresenter, wires
 * click handlers in initView, and receives user data through showContent and banner slides through
 * showSlide. lazyLoad asks the presenter for slides, while onResume asks it for user info whenever
 * CommonUtil.isNoLogin() returns true and toggles which header views are shown. showContent swaps
 * the certification, header and settings handlers for ones that carry the loaded user fields.
 * Every handler shares the imported lastTime value as a 500 ms click guard, and banner autoplay
 * follows onStart, onStop and onDestroy.
 */
package com.mivavel.mine

import android.view.View

import com.gyf.immersionbar.ImmersionBar
import com.mivavel.common.adapter.ImageAdapter
import com.mivavel.mine.enity.UserData
import com.mivavel.mine.mvp.contract.MineContract
import com.mivavel.mine.mvp.presenter.MinePresenter
import com.mivavel.mine.ui.activity.CertificationActivity
import com.mivavel.mine.ui.activity.FeedbackActivity
import com.mivavel.mine.ui.activity.MessageActivity
import com.mivavel.mine.ui.activity.MyCollectActivity
import com.mivavel.mine.ui.activity.SetActivity
import com.mivavel.mine.ui.activity.UserAgActivity
import com.mivavel.mine.ui.activity.WebActivity
import com.talratra.axe.base.BaseMvpFragment
import com.talratra.axe.enity.Slide
import com.talratra.axe.utils.CommonUtil
import com.talratra.axe.utils.GlideUtils
import com.talratra.axe.utils.Preference
import com.talratra.axe.utils.ToastUtils
import com.talratra.axe.utils.lastTime
import com.youth.banner.Banner
import com.youth.banner.util.BannerUtils
import com.youth.banner.indicator.CircleIndicator

import kotlinx.android.synthetic.main.fragment_mine.*

import org.jetbrains.anko.startActivity

class MineFragment : BaseMvpFragment<MineContract.View, MineContract.Presenter>(), MineContract.View {

    /**
     * Persisted through Preference under the key "site_slide_user"; lazyLoad passes its value
     * unchanged to getSlide.
     */
    private var siteSlideUser by Preference("site_slide_user", "")

    /**
     * Written in showContent from the loaded check_status and kept as text under the key
     * "check_status".
     */
    private var checkStatus: String by Preference("check_status", "")

    /**
     * Persisted flag read by the message handler: 0 lets MessageActivity open, while any other
     * value shows a warning toast instead.
     */
    private var isToast: Int by Preference("toast", 0)
    private var bannerSlide: MutableList<Slide> = mutableListOf()
    /**
     * Built on first use around bannerSlide; showSlide then feeds it new data through updateData
     * rather than building a new adapter.
     */
    private val imageAdapter: ImageAdapter by lazy { ImageAdapter(bannerSlide) }

    override fun createPresenter(): MineContract.Presenter = MinePresenter()

    override fun attachLayoutRes(): Int = R.layout.fragment_mine

    override fun initView(view: View) {
        super.initView(view)
        ImmersionBar.with(this).run {
            titleBar(rlHead)
            statusBarDarkFont(false, 0.2f)
            init()
        }

        // Debounce used by every handler here: lastTime is a shared top-level value, so a tap on
        // any view blocks taps on all the others for 500 ms. lastTime is updated even when a tap
        // is ignored, so if a tap at 0 ms goes through, taps at 300 and 600 ms are both dropped,
        // because each comes only 300 ms after the one before.
        tvMineCollect.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastTime > 500) {
                if (CommonUtil.isNoAuthLogin()) {
                    // The three MyCollectActivity handlers differ only in the entrance extra
                    // passed here.
                    requireActivity().startActivity<MyCollectActivity>("entrance" to "app_collect")
                }
            }
            lastTime = currentTime
        }

        lyRecord.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastTime > 500) {
                if (CommonUtil.isNoAuthLogin()) {
                    requireActivity().startActivity<MyCollectActivity>("entrance" to "app_record")
                }
            }
            lastTime = currentTime
        }

        lyLike.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastTime > 500) {
                if (CommonUtil.isNoAuthLogin()) {
                    requireActivity().startActivity<MyCollectActivity>("entrance" to "app_prise")
                }
            }
            lastTime = currentTime
        }

        tvMineAbout.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastTime > 500) {
                // No login check: the about and privacy pages open for any user and differ only in
                // the entrance extra.
                requireActivity().startActivity<WebActivity>("entrance" to "app_about")
            }
            lastTime = currentTime
        }

        tvMinePrivacy.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastTime > 500) {
                requireActivity().startActivity<WebActivity>("entrance" to "app_privacy")
            }
            lastTime = currentTime
        }

        tvMineXy.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastTime > 500) {
                requireActivity().startActivity<UserAgActivity>()
            }
            lastTime = currentTime
        }

        tvMineFeedBack.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastTime > 500) {
                if (CommonUtil.isNoAuthLogin()) {
                    requireActivity().startActivity<FeedbackActivity>()
                }
            }
            lastTime = currentTime
        }

        // Only the login check here; showContent replaces this handler once user data is loaded
        rlHead.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastTime > 500) {
                CommonUtil.isNoAuthLogin()
            }
            lastTime = currentTime
        }

        tvMineSet.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastTime > 500) {
                // The boolean result is discarded, so until showContent rebinds this view a tap
                // does no more than this call.
                CommonUtil.isNoAuthLogin()
            }
            lastTime = currentTime
        }

        tvMineCer.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastTime > 500) {
                CommonUtil.isNoAuthLogin()
            }
            lastTime = currentTime
        }

        tvMineMessage.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastTime > 500) {
                if (CommonUtil.isNoAuthLogin()) {
                    if (isToast == 0) {
                        requireActivity().startActivity<MessageActivity>()
                    } else {
                        ToastUtils.warning("请前往设置打开消息")
                    }
                }
            }
            lastTime = currentTime
        }

    }

    override fun lazyLoad() {
        // Slides are requested here, while onResume only requests user info.
        mPresenter?.getSlide(siteSlideUser)
    }

    override fun onResume() {
        super.onResume()
        // Visibility is reset on every resume, so the header follows the current isNoLogin result
        // after the user returns from other screens. True shows the name and lyDz and hides
        // tvLogin and tvMinesInfo; false does the reverse.
        if (CommonUtil.isNoLogin()) {
            mPresenter?.getToInfo()
            tvLogin.visibility = View.GONE
            tvMinesInfo.visibility = View.GONE
            tvMineName.visibility = View.VISIBLE
            lyDz.visibility = View.VISIBLE
        } else {
            tvLogin.visibility = View.VISIBLE
            tvMinesInfo.visibility = View.VISIBLE
            tvMineName.visibility = View.GONE
            lyDz.visibility = View.GONE
        }
    }

    override fun showContent(userData: UserData) {
        // Converted with toString, so a check_status of 1 is stored as "1".
        checkStatus = userData.info.check_status.toString()
        tvMineName.text = userData.info.user_nickname
        tvLikeNum.text = userData.num_list.like_count.toString()
        tvRecordNum.text = userData.num_list.record_count.toString()
        // When the fragment has no activity, the avatar load is skipped, but the text fields above
        // are still set.
        activity?.let { GlideUtils.loadImageHead(it, userData.info.avatar_url, imgMineHead) }
        // These lambdas capture this userData, so a later showContent call replaces them with
        // handlers bound to the newer data.
        tvMineCer.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastTime > 500) {
                // Only a status of exactly 1 opens certification with the mobile number; every
                // other value shows a warning toast.
                if (userData.info.check_status == 1) {
                    requireActivity().startActivity<CertificationActivity>("mobile" to userData.info.mobile)
                } else {
                    ToastUtils.warning("认证审核中...")
                }
            }
            lastTime = currentTime
        }
        rlHead.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastTime > 500) {
                if (CommonUtil.isNoAuthLogin()) {
                    // Header and settings taps both open SetActivity with the same four profile
                    // extras.
                    requireActivity().startActivity<SetActivity>(
                        "nickName" to userData.info.user_nickname,
                        "sex" to userData.info.sex,
                        "phone" to userData.info.mobile,
                        "avatar_url" to userData.info.avatar_url
                    )

                }
            }
            lastTime = currentTime
        }

        tvMineSet.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastTime > 500) {
                if (CommonUtil.isNoAuthLogin()) {
                    requireActivity().startActivity<SetActivity>(
                        "nickName" to userData.info.user_nickname,
                        "sex" to userData.info.sex,
                        "phone" to userData.info.mobile,
                        "avatar_url" to userData.info.avatar_url
                    )

                }
            }
            lastTime = currentTime
        }
    }

    override fun showSlide(slide: List<Slide>) {
        imageAdapter.updateData(slide)
        (banner as Banner<Slide, ImageAdapter>?)?.apply {
            setAdapter(imageAdapter)
        }
        banner?.setIndicator(CircleIndicator(activity))
        // Corner radius of 5 dp, converted to pixels by BannerUtils.
        banner?.setBannerRound(BannerUtils.dp2px(5f).toFloat())
    }

    override fun onStart() {
        super.onStart()
        // Autoplay runs only while the fragment is started; onStop pauses it and onDestroy
        // releases the banner.
        banner?.start()
    }

    override fun onStop() {
        super.onStop()
        banner?.stop()
    }

    override fun onDestroy() {
        super.onDestroy()
        banner?.destroy()
    }

    companion object {

        /**
         * Returns a new fragment on each call with no arguments; its state comes from preferences
         * and the presenter.
         */
        fun getInstance(): MineFragment {
            return MineFragment()
        }
    }
}
