/*
 * Shows one article or case in a WebView, together with its like and collect state and a paged
 * comment list. initView fires the detail, quick-reply and first comment-page requests through the
 * presenter. The presenter answers through the show* callbacks, which draw the results and attach
 * the click handlers that send further requests. The "table_name" and "id" intent extras key every
 * request. The page, orderType and isRefresh fields carry the paging state between a request and
 * its response.
 */
package com.mivavel.video.ui.activity

import com.alibaba.android.arouter.facade.annotation.Route
import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Build
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.webkit.WebSettings
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.mivavel.video.R
import com.mivavel.video.adpter.CommentAdapter
import com.mivavel.video.adpter.QuickReplyAdapter
import com.mivavel.video.enity.CommentListData
import com.mivavel.video.enity.LikeData
import com.mivavel.video.enity.ReplyList
import com.mivavel.video.mvp.contract.VideoDetailsContract
import com.mivavel.video.mvp.presenter.VideoDetailsPresenter
import com.talratra.axe.base.BaseMvpActivity
import com.talratra.axe.enity.Article
import com.talratra.axe.utils.CommonUtil
import com.talratra.axe.utils.ToastUtils
import com.talratra.axe.utils.lastTime
import com.talratra.axe.widget.CommentDialog
import kotlinx.android.synthetic.main.activity_article_details.*
import org.jetbrains.anko.textColor
import q.rorbin.badgeview.QBadgeView

@Route(path = "/video/ui/article")
class ArticleDetailsActivity : BaseMvpActivity<VideoDetailsContract.View,
        VideoDetailsContract.Presenter>(), VideoDetailsContract.View {

    /**
     * Set from the loaded article in showVideo and used for replies sent from the comment list and
     * quick replies; it stays 0 until details arrive, while the other requests read the "id" extra
     * directly.
     */
    private var articleId: Int = 0
    /**
     * 0 is set by tvNew and 1 by tvHot; load-more and the refresh after posting reuse it, so later
     * pages keep the chosen order.
     */
    private var orderType: Int = 0
    /**
     * True while the quick-reply list is hidden; tvReply flips it and sending a quick reply sets
     * it back.
     */
    private var isQuick: Boolean = true
    /**
     * Tells showCommentList whether to replace or append; every path that asks for page 1 sets it
     * true first, and load-more sets it false.
     */
    private var isRefresh: Boolean = true
    private var page: Int = 1
    private var userId: Int = 1
    /**
     * Mirrors the adapter's rows so a tapped position can be turned into a comment id in the reply
     * handler.
     */
    private var datas: MutableList<CommentListData> = mutableListOf()
    private val quickReplyAdapter by lazy { QuickReplyAdapter(null) }
    private val linearLayoutManager by lazy { LinearLayoutManager(this) }
    private val commentAdapter by lazy { CommentAdapter(null) }

    override fun createPresenter(): VideoDetailsContract.Presenter = VideoDetailsPresenter()

    override fun attachLayoutRes(): Int = R.layout.activity_article_details

    override fun initData() {
        // Pull-to-refresh is off; the refresh layout is used only for loading more pages.
        refresh.setEnableRefresh(false)
        refresh.setOnLoadMoreListener {
            isRefresh = false
            // The page counter is bumped before the request; showError takes a failed page back,
            // so the next load-more asks for it again.
            intent.getStringExtra("table_name")?.let { mPresenter?.getCommentList(intent.getIntExtra("id", 0), it, orderType, ++page) }
        }
        rvComment.layoutManager = linearLayoutManager
        rvComment.adapter = commentAdapter
        // Every click handler here debounces against the shared lastTime and updates it even when
        // the tap is ignored; taps at 0, 300 and 900 ms act at 0 and 900 only, since 300-0 is
        // under 500 and 900-300 is 600.
        lyDetailsLike.setOnClickListener {
            val now = System.currentTimeMillis()
            val timeDistance = now - lastTime
            if (timeDistance > 500) {
                // The like request is sent only when CommonUtil.isNoAuthLogin() returns true; the
                // result comes back through showLike.
                if (CommonUtil.isNoAuthLogin()) {
                    intent.getStringExtra("table_name")?.let { mPresenter?.getLike(intent.getIntExtra("id", 0), it) }
                }
            }
            lastTime = now
        }
        // Sends the same like request as lyDetailsLike, so both controls stay in step through
        // showLike.
        imgPrise.setOnClickListener {
            val now = System.currentTimeMillis()
            val timeDistance = now - lastTime
            if (timeDistance > 500) {
                if (CommonUtil.isNoAuthLogin()) {
                    intent.getStringExtra("table_name")?.let { mPresenter?.getLike(intent.getIntExtra("id", 0), it) }
                }
            }
            lastTime = now
        }
        rvQuick.layoutManager = LinearLayoutManager(this)
        rvQuick.adapter = quickReplyAdapter
        ImmersionBar.with(this).apply {
            statusBarDarkFont(true, 0.2f)
            init()
        }
        toolbar.title = ""
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar_title.text = ""
        toolbar_title.visibility = View.VISIBLE
        toolbar_title.postDelayed({ toolbar_title.isSelected = true }, 2000)
        tvReply.setOnClickListener {
            val now = System.currentTimeMillis()
            val timeDistance = now - lastTime
            if (timeDistance > 500) {
                // Each accepted tap toggles the quick-reply list between shown and hidden.
                if (isQuick) {
                    isQuick = false
                    rvQuick.visibility = View.VISIBLE
                } else {
                    isQuick = true
                    rvQuick.visibility = View.GONE
                }
            }
            lastTime = now
        }
        tvHot.setOnClickListener {
            val now = System.currentTimeMillis()
            val timeDistance = now - lastTime
            if (timeDistance > 500) {
                // Switching order restarts at page 1 and sets isRefresh so the response replaces
                // the current list instead of appending to it.
                orderType = 1
                page = 1
                isRefresh = true
                tvNew.textColor = Color.rgb(184, 184, 184)
                tvHot.textColor = Color.rgb(143, 189, 184)
                intent.getStringExtra("table_name")?.let { mPresenter?.getCommentList(intent.getIntExtra("id", 0), it, 1, 1) }
            }
            lastTime = now
        }
        tvNew.setOnClickListener {
            val now = System.currentTimeMillis()
            val timeDistance = now - lastTime
            if (timeDistance > 500) {
                orderType = 0
                page = 1
                isRefresh = true
                tvHot.textColor = Color.rgb(184, 184, 184)
                tvNew.textColor = Color.rgb(143, 189, 184)
                intent.getStringExtra("table_name")?.let { mPresenter?.getCommentList(intent.getIntExtra("id", 0), it, 0, 1) }
            }
            lastTime = now
        }
    }

    override fun initView() {
        super.initView()
        // A "portal_post" table loads article details and any other value loads case details; both
        // answer through showVideo.
        if (TextUtils.equals(intent.getStringExtra("table_name"), "portal_post")) {
            mPresenter?.getArticleDetails(intent.getIntExtra("id", 0))
        } else {
            mPresenter?.getCasesDetails(intent.getIntExtra("id", 0))
        }
        mPresenter?.getQuickReply()
        // If the "table_name" extra is missing, no comment list is requested here or in any other
        // handler.
        intent.getStringExtra("table_name")?.let { mPresenter?.getCommentList(intent.getIntExtra("id", 0), it, orderType, 1) }
    }

    /**
     * Sets up the WebView and loads web_url, then fills the badge, like and collect state from the
     * article and wires the collect and write buttons to its id.
     */
    @SuppressLint("SetJavaScriptEnabled")
    override fun showVideo(videoData: Article) {
        mWebView.settings.apply {
            javaScriptEnabled = true
            useWideViewPort = true
            loadWithOverviewMode = true
            setSupportZoom(true)
            builtInZoomControls = true
            displayZoomControls = false
            cacheMode = WebSettings.LOAD_NO_CACHE
            allowFileAccess = false
            javaScriptCanOpenWindowsAutomatically = true
            loadsImagesAutomatically = true
            defaultTextEncodingName = "utf-8"
        }
        // Mixed-content compatibility mode is applied only on API levels above 21.
        if (Build.VERSION.SDK_INT > 21) {
            mWebView?.settings?.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        mWebView?.settings?.blockNetworkImage = false
        mWebView.loadUrl(videoData.web_url)
        articleId = videoData.id
        // The badge shows comment_count and is bound each time details arrive.
        QBadgeView(this).bindTarget(imgComment).apply {
            setGravityOffset(1f, 3f, true)
            setBadgeGravity(Gravity.END or Gravity.TOP)
            setBadgeNumber(videoData.comment_count)
        }
        tv_details_like_num.text = videoData.post_like.toString()
        // is_like 0 draws the not-liked state on both like controls; any other value draws the
        // liked state.
        if (videoData.is_like == 0) {
            lyDetailsLike.setBackgroundResource(R.drawable.shape_praise_cancel_)
            img_details_like.setImageResource(R.drawable.img_un_paris)
            imgPrise.setImageResource(R.drawable.img_no_prise)
        } else {
            lyDetailsLike.setBackgroundResource(R.drawable.shape_praise)
            img_details_like.setImageResource(R.drawable.img_paris)
            imgPrise.setImageResource(R.drawable.img_prise)
        }
        imgCollect.apply {
            setImageResource(if (videoData.is_collect == 0) {
                R.drawable.img_no_collect
            } else {
                R.drawable.img_collect
            })
            // The toggle result arrives in showCollect, which redraws the icon from the server's
            // handle_status rather than flipping it locally.
            setOnClickListener {
                val now = System.currentTimeMillis()
                val timeDistance = now - lastTime
                if (timeDistance > 500) {
                    if (CommonUtil.isNoAuthLogin()) {
                        if (TextUtils.equals(intent.getStringExtra("table_name"), "portal_post")) {
                            intent.getStringExtra("table_name")?.let { mPresenter?.getCollect(videoData.id, it) }
                        } else {
                            intent.getStringExtra("table_name")?.let { mPresenter?.getCollect(videoData.id, it) }
                        }
                    }
                }
                lastTime = now
            }
        }
        userId = videoData.user_id
        tvWrite.apply {
            setOnClickListener {
                val now = System.currentTimeMillis()
                val timeDistance = now - lastTime
                if (timeDistance > 500) {
                    if (CommonUtil.isNoAuthLogin()) {
                        // A top-level comment passes 0 as the last argument, where a reply from
                        // the list passes the parent comment's id.
                        CommentDialog("", CommentDialog.SendListener { inputText ->
                            intent.getStringExtra("table_name")?.let { mPresenter?.getAddComment(videoData.id, it, inputText, 0) }
                        }).show(supportFragmentManager, "comment")
                    }
                }
                lastTime = now
            }
        }
    }

    /**
     * handle_status 0 means the like is now off; the count shown is the server's like_count, not a
     * local plus or minus one.
     */
    override fun showLike(likeData: LikeData) {
        if (likeData.handle_status == 0) {
            lyDetailsLike.setBackgroundResource(R.drawable.shape_praise_cancel_)
            img_details_like.setImageResource(R.drawable.img_un_paris)
            tv_details_like_num.text = likeData.like_count.toString()
            imgPrise.setImageResource(R.drawable.img_no_prise)
        } else {
            lyDetailsLike.setBackgroundResource(R.drawable.shape_praise)
            img_details_like.setImageResource(R.drawable.img_paris)
            tv_details_like_num.text = likeData.like_count.toString()
            imgPrise.setImageResource(R.drawable.img_prise)
        }
    }

    /**
     * Redraws the collect icon from handle_status and shows a toast that matches the new state.
     */
    override fun showCollect(likeData: LikeData) {
        if (likeData.handle_status == 0) {
            imgCollect.setImageResource(R.drawable.img_no_collect)
            ToastUtils.warning("取消收藏")
        } else {
            imgCollect.setImageResource(R.drawable.img_collect)
            ToastUtils.warning("已收藏")
        }
    }

    /**
     * Replaces the list on a refresh response and appends on a load-more response, and every path
     * ends the matching refresh-layout state.
     */
    override fun showCommentList(commentListData: List<CommentListData>) {
        if (isRefresh) {
            datas.clear()
            isRefresh = true
            // An empty first page shows tvNoComment and hides lyTypeComment.
            if (commentListData.isEmpty()) {
                tvNoComment.visibility = View.VISIBLE
                lyTypeComment.visibility = View.GONE
            } else {
                tvNoComment.visibility = View.GONE
                lyTypeComment.visibility = View.VISIBLE
            }
            datas.addAll(commentListData)
            commentAdapter.replaceData(datas)
            refresh.finishRefresh()
        } else {
            isRefresh = false
            // An empty appended page marks the end of the data, so no further load-more fires
            // until a refresh starts a new list.
            if (commentListData.isEmpty()) {
                refresh.finishLoadMoreWithNoMoreData()
            }
            datas.addAll(commentListData)
            commentAdapter.addData(commentListData)
            refresh.finishLoadMore()
        }
        commentAdapter.notifyDataSetChanged()
        // The listener is set again on each response; position indexes datas, which matches the
        // adapter because both receive the same rows in the same order.
        commentAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (CommonUtil.isNoAuthLogin()) {
                CommentDialog("", CommentDialog.SendListener { inputText ->
                    intent.getStringExtra("table_name")?.let { mPresenter?.getAddComment(articleId, it, inputText, datas[position].id) }
                }).show(supportFragmentManager, "comment")
            }
        }
    }

    /**
     * After a post the list reloads from page 1 in the current order, so the new comment shows up
     * without local insertion.
     */
    override fun showAddComment(replyList: ReplyList) {
        page = 1
        isRefresh = true
        intent.getStringExtra("table_name")?.let { mPresenter?.getCommentList(intent.getIntExtra("id", 0), it, orderType, 1) }
    }

    override fun showQuickReply(quickReplies: List<String>) {
        quickReplyAdapter.replaceData(quickReplies)
        // Sending a quick reply hides the list and posts the chosen text as a top-level comment on
        // articleId.
        quickReplyAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (CommonUtil.isNoAuthLogin()) {
                isQuick = true
                rvQuick.visibility = View.GONE
                intent.getStringExtra("table_name")?.let { mPresenter?.getAddComment(articleId, it, quickReplies[position], 0) }
            }
        }
    }

    override fun showDefaultMsg(msg: String) {
        super.showDefaultMsg(msg)
        ToastUtils.warning(msg)
    }

    /**
     * Only a failed load-more rolls page back, matching the pre-increment in the load-more
     * listener; a failed page-1 request leaves page unchanged.
     */
    override fun showError(errorMsg: String) {
        super.showError(errorMsg)
        if (refresh.isLoading) {
            page--
            refresh.finishLoadMore(false)
        }
    }

    /**
     * Nothing is needed at start; initView sends the first requests.
     */
    override fun start() {}
}
