/*
 * Shows one live session's details and plays its stream or recording in a SuperPlayerView.
 * initView requests details for the intent's "id" extra, which falls back to 0 when absent, and
 * registers this activity as the player callback. The presenter answers through showContent, which
 * fills the company header, title and times, picks what to play from status and loads the web
 * page. The lifecycle overrides forward resume, pause and destroy to the player while sparing a
 * floating window, and the fullscreen callbacks hide and restore the toolbar.
 */
package com.mivavel.home.ui.activity

import android.view.View
import com.gyf.immersionbar.ImmersionBar
import com.mivavel.home.R
import com.mivavel.home.api.LiveResData
import com.mivavel.home.mvp.contract.LiveDetailsContract
import com.mivavel.home.mvp.presenter.LiveDetailsPresenter
import com.tencent.liteav.demo.superplayer.SuperPlayerDef
import com.tencent.liteav.demo.superplayer.SuperPlayerView.OnSuperPlayerViewCallback
import com.tencent.live2.V2TXLivePlayer
import com.talratra.axe.base.BaseMvpActivity
import com.talratra.axe.utils.CommonUtil
import com.talratra.axe.utils.GlideUtils
import com.talratra.axe.utils.lastTime
import kotlinx.android.synthetic.main.activity_live_details.*

class LiveDetailsActivity : BaseMvpActivity<LiveDetailsContract.View, LiveDetailsContract.Presenter>(),LiveDetailsContract.View,
    OnSuperPlayerViewCallback {

    private var mLivePlayer:V2TXLivePlayer? = null
    private var mPlayFlag = false

    override fun createPresenter() = LiveDetailsPresenter()

    override fun start() {
    }

    override fun attachLayoutRes(): Int {
        return R.layout.activity_live_details
    }

    override fun initData() {
        ImmersionBar.with(this).apply {
            titleBar(toolbar)
            statusBarDarkFont(true,0.2f)
            init()
        }
        imgBack.setOnClickListener {
            val curClickTime = System.currentTimeMillis()
            if (curClickTime - lastTime > 500) {
                finish()
            }
            lastTime = curClickTime //赋值给上次点击的时间
        }
        tvTitle.text = "掌上医疗"
    }

    override fun initView() {
        super.initView()
        mPresenter?.getLiveDetails(intent.getIntExtra("id",0))
        mSuperPlayerView.setPlayerViewCallback(this)
    }

    override fun showContent(liveResData: LiveResData) {

        GlideUtils.loadImage(this,liveResData.company.img_url,img_comp_head)
        tv_comp_name.text = liveResData.company.company_name
        tv_comp_title.text = liveResData.title
        tv_comp_time.text = CommonUtil.getTimeSFStampToStr(liveResData.create_time)
        // When is_sure is 1, the formatted start_time is shown followed by the start label; any
        // other value shows a pending-time text instead.
        if (liveResData.is_sure == 1){
            tv_kb_time.text = CommonUtil.getLiveTimeSFStampToStr(liveResData.start_time) + "开播"
        }else{
            tv_kb_time.text = "开播时间待定"
        }

        // Status 0 shows the cover with the player INVISIBLE, keeping its space. Status 1 plays
        // the flv stream. Status 2 plays the composed video when is_compose is 1. Every other case
        // plays the first video_list entry; with an empty list the player stays idle.
        if (liveResData.status == 0){
            mSuperPlayerView.visibility = View.INVISIBLE
            rlNoLive.visibility = View.VISIBLE
            GlideUtils.loadImage(this,liveResData.img_url,img_cover)
        }else if (liveResData.status == 1){
            mSuperPlayerView.visibility = View.VISIBLE
            rlNoLive.visibility = View.INVISIBLE
            mSuperPlayerView.play(liveResData.play_info.flv_url)
        }else if (liveResData.status == 2){
            if (liveResData.extend_info.is_compose == 1){
                mSuperPlayerView.visibility = View.VISIBLE
                rlNoLive.visibility = View.INVISIBLE
                mSuperPlayerView.play(liveResData.extend_info.format_video_url)
            }else{
                mSuperPlayerView.visibility = View.VISIBLE
                rlNoLive.visibility = View.INVISIBLE
                liveResData.video_list.firstOrNull()?.let { mSuperPlayerView.play(it.format_video_url) }
            }
        }else{
            mSuperPlayerView.visibility = View.VISIBLE
            rlNoLive.visibility = View.INVISIBLE
            liveResData.video_list.firstOrNull()?.let { mSuperPlayerView.play(it.format_video_url) }
        }


        // The web page is loaded for every status, after the player branch has run.
        mWebLive.loadUrl(liveResData.web_url)
    }

    override fun onResume() {
        super.onResume()
        // Only a player that is playing or paused is resumed, so an idle player, such as in the
        // status 0 cover case, is left alone.
        if (mSuperPlayerView.playerState == SuperPlayerDef.PlayerState.PLAYING || mSuperPlayerView.playerState == SuperPlayerDef.PlayerState.PAUSE) {
            mSuperPlayerView.onResume()
            // 小窗模式下，自动切回窗口模式
            if (mSuperPlayerView.playerMode == SuperPlayerDef.PlayerMode.FLOAT) {
                mSuperPlayerView.switchPlayMode(SuperPlayerDef.PlayerMode.WINDOW)
            }
        }
        // Fullscreen mode has its system UI flags set again on every resume.
        if (mSuperPlayerView.playerMode == SuperPlayerDef.PlayerMode.FULLSCREEN) {
            window.decorView.systemUiVisibility = 8
        }
    }

    override fun onPause() {
        super.onPause()
        // A floating window is not paused with the activity, so its playback continues while this
        // screen is in the background.
        if (mSuperPlayerView.playerMode != SuperPlayerDef.PlayerMode.FLOAT) {
            mSuperPlayerView.onPause()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // release runs in every case, while resetPlayer is skipped when the player is in a
        // floating window.
        mSuperPlayerView.release()
        if (mSuperPlayerView.playerMode != SuperPlayerDef.PlayerMode.FLOAT) {
            mSuperPlayerView.resetPlayer()
        }
    }

    override fun onStartFullScreenPlay() {
        // Hiding the toolbar gives the fullscreen player the whole screen; onStopFullScreenPlay
        // makes it visible again.
        toolbar.visibility = View.GONE
    }

    override fun onStopFullScreenPlay() {
        toolbar.visibility = View.VISIBLE
        // Re-applies the dark status bar font, so that the bar returns to the same style that
        // initData set up.
        ImmersionBar.with(this).apply {
            statusBarDarkFont(true,0.2f)
            init()
        }
    }

    override fun onClickFloatCloseBtn() {

    }

    override fun onClickSmallReturnBtn() {

    }

    override fun onStartFloatWindowPlay() {

    }

}
