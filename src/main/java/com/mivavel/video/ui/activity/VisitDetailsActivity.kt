/*
 * Shows the details of one visit, whose id arrives as the "id" Int extra (0 if absent), and lets
 * the user send one feedback choice for it. initView asks the presenter for the visit at once. The
 * answer arrives in showVisit, which fills the title, company, head image and web page and stores
 * the feedback options in backList. Tapping the feedback button opens those options in an attached
 * list, and picking one calls getVisitback. The presenter then answers through showBack, which
 * disables the button. Both click handlers share the imported lastTime stamp to drop taps closer
 * than 500 ms apart.
 */
package com.mivavel.video.ui.activity

import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.gyf.immersionbar.ImmersionBar
import com.mivavel.video.R
import com.mivavel.video.enity.ResVisitData
import com.mivavel.video.enity.VisitData
import com.mivavel.video.mvp.contract.EvisitContract
import com.mivavel.video.mvp.presenter.EvisitPresenter
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnSelectListener
import com.talratra.axe.base.BaseMvpActivity
import com.talratra.axe.utils.GlideUtils
import com.talratra.axe.utils.ToastUtils
import com.talratra.axe.utils.lastTime
import com.talratra.axe.widget.RoundImageView

class VisitDetailsActivity : BaseMvpActivity<EvisitContract.View, EvisitContract.Presenter>(),
    EvisitContract.View {
    /**
     * Feedback options shown in the popup. It stays empty until showVisit replaces it, so a tap
     * before the detail arrives opens an empty list.
     */
    private var backList: List<String> = ArrayList<String>()
    override fun createPresenter(): EvisitContract.Presenter {
        return EvisitPresenter()
    }

    override fun attachLayoutRes(): Int {
        return R.layout.activity_visit_details
    }

    override fun initView() {
        super.initView()
        // The same "id" extra is read again when feedback is sent, so both requests refer to the
        // same visit.
        mPresenter?.getVisitDetail(intent.getIntExtra("id",0))
        val btnback=findViewById<Button>(R.id.btn_feedback)
        btnback.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val temp = System.currentTimeMillis()
                // lastTime is a top-level value from the utils package and is shared with the back
                // button. A tap here within 500 ms of a back tap is therefore ignored too. For
                // example, with taps at 1000 ms and 1300 ms, the second is dropped.
                if (temp - lastTime > 500) {
                    XPopup.Builder(this@VisitDetailsActivity)
                        .hasShadowBg(false)
                        .isClickThrough(true).isCenterHorizontal(true)
                        .popupWidth(875)
                        .atView(findViewById<Button>(R.id.btn_feedback))
                        .asAttachList(
                            backList.toTypedArray(),
                            null,
                            object : OnSelectListener {
                                override fun onSelect(
                                    position: Int,
                                    text: String?
                                ) {
                                    // The chosen option's text is sent, not its position.
                                    mPresenter?.getVisitback(
                                        intent.getIntExtra("id",0),
                                        text!!
                                    )
                                }
                            },
                            0,
                            0
                        )
                        .show()
                }
                // This is stored even when the tap was ignored. A run of taps each under 500 ms
                // apart keeps being dropped.
                lastTime = temp
            }
        })
        val cancleBtn = findViewById<ImageView>(R.id.imgBack)
        cancleBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val temp = System.currentTimeMillis()
                if (temp - lastTime > 500) {
                    finish()
                }
                lastTime = temp
            }
        })
    }

    override fun initData() {
        val mImmersionBar = ImmersionBar.with(this)
        mImmersionBar.titleBar(findViewById<ImageView>(R.id.imgBack))
        mImmersionBar.statusBarDarkFont(true, 0.2f)
        mImmersionBar.init()
    }

    override fun start() {

    }



    /**
     * List pages use this callback. This screen only needs showVisit and showBack.
     */
    override fun showContent(resVisitData: ResVisitData) {
    }

    override fun showVisit(visitData: VisitData) {
        //赋值
        findViewById<TextView>(R.id.tv_visit_title).text=visitData.title
        findViewById<TextView>(R.id.tv_visit_company).text=visitData.company.company_name
        GlideUtils.loadImage(this, visitData.company.img_url, findViewById<RoundImageView>(R.id.img_visit_head))
        findViewById<WebView>(R.id.container).loadUrl(visitData.web_url)
        // The stored list is read again on every tap of the feedback button, so the popup always
        // shows the latest options.
        backList=visitData.back_content_list
        // An is_visit of 1 gives the button the same disabled look that showBack sets after a new
        // submission.
        if(visitData.is_visit==1){
            findViewById<Button>(R.id.btn_feedback).setEnabled(false)
            findViewById<Button>(R.id.btn_feedback).setBackgroundResource(R.drawable.shape_fb_n)
        }
    }

    override fun showBack() {
        ToastUtils.warning("反馈已提交")
        findViewById<Button>(R.id.btn_feedback).setEnabled(false)
        findViewById<Button>(R.id.btn_feedback).setBackgroundResource(R.drawable.shape_fb_n)
    }


}
