/*
 * Detail screen that plays an item's video and manages its comments. On open it requests the
 * details, the quick replies and comment page 1. The details start the player and fill the like,
 * collect and comment badges. Sorting or posting a comment reloads page 1 and replaces the list,
 * and load-more appends the next page. Like, collect, writing and quick replies each pass
 * CommonUtil.isNoAuthLogin first. The player follows the activity's resume, pause and destroy.
 */
package com.mivavel.video.ui.activity

import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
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
import com.talratra.axe.utils.setSingleClick
import com.talratra.axe.widget.CommentDialog
import kotlinx.android.synthetic.main.activity_video_details.*
import org.jetbrains.anko.textColor
import q.rorbin.badgeview.QBadgeView

@Route(path = "/video/ui/video")
class VideoDetailsActivity : BaseMvpActivity<VideoDetailsContract.View,
        VideoDetailsContract.Presenter>(), VideoDetailsContract.View {

    /**
     * 0 sorts by newest and 1 by hottest, matching tvNew and tvHot.
     */
    private var orderType = 0
    /**
     * The last comment page requested. It is raised before each load-more and lowered again if
     * that load fails.
     */
    private var page = 1
    /**
     * Tells showCommentList whether the incoming page replaces the list (true) or is appended to
     * it (false).
     */
    private var isRefresh = true
    /**
     * A missing "id" extra gives 0.
     */
    private val videoId by lazy { intent.getIntExtra("id", 0) }
    /**
     * Without a "table_name" extra, "video" is used for the comment, like and collect calls.
     */
    private val tableName by lazy { intent.getStringExtra("table_name") ?: "video" }
    private val commentAdapter by lazy { CommentAdapter(null) }
    private val quickReplyAdapter by lazy { QuickReplyAdapter(null) }

    override fun createPresenter(): VideoDetailsContract.Presenter = VideoDetailsPresenter()

    override fun attachLayoutRes(): Int = R.layout.activity_video_details

    override fun initData() {
        ImmersionBar.with(this).titleBar(toolbar).apply {
            statusBarDarkFont(true, 0.2f)
            init()
        }
        imgBack.setSingleClick { finish() }
        tvTitle.text = intent.getStringExtra("title")
        // Pull-to-refresh is turned off, and the layout drives only load-more.
        refresh.setEnableRefresh(false)
        refresh.setOnLoadMoreListener {
            isRefresh = false
            // The pre-increment means a first load-more from page 1 requests page 2. page already
            // holds 2 even if that call fails.
            mPresenter?.getCommentList(videoId, tableName, orderType, ++page)
        }
        rvComment.layoutManager = LinearLayoutManager(this)
        rvComment.adapter = commentAdapter
        rvQuick.layoutManager = LinearLayoutManager(this)
        rvQuick.adapter = quickReplyAdapter
        lyDetailsLike.setSingleClick { if (CommonUtil.isNoAuthLogin()) mPresenter?.getLike(videoId, tableName) }
        imgCollect.setSingleClick { if (CommonUtil.isNoAuthLogin()) mPresenter?.getCollect(videoId, tableName) }
        tvWrite.setSingleClick { if (CommonUtil.isNoAuthLogin()) comment(0) }
        // Toggles the quick-reply list between visible and gone.
        tvReply.setSingleClick { rvQuick.visibility = if (rvQuick.visibility == View.VISIBLE) View.GONE else View.VISIBLE }
        tvHot.setSingleClick { sort(1) }
        tvNew.setSingleClick { sort(0) }
        // A child tap on a comment opens the dialog with that comment's id as parentId, so the
        // post becomes a reply.
        commentAdapter.setOnItemChildClickListener { _, _, position ->
            if (CommonUtil.isNoAuthLogin()) comment(commentAdapter.data[position].id)
        }
        quickReplyAdapter.setOnItemChildClickListener { _, _, position ->
            if (CommonUtil.isNoAuthLogin()) {
                rvQuick.visibility = View.GONE
                // The tapped string is posted as a top-level comment with parentId 0, and the list
                // is hidden first.
                mPresenter?.getAddComment(videoId, tableName, quickReplyAdapter.data[position], 0)
            }
        }
    }

    override fun initView() {
        super.initView()
        // The first comment load asks for page 1 while isRefresh is still true, so it fills the
        // list rather than appending.
        mPresenter?.getVideoDetails(videoId)
        mPresenter?.getQuickReply()
        mPresenter?.getCommentList(videoId, tableName, orderType, 1)
    }

    override fun start() {}

    private fun comment(parentId: Int) {
        // The dialog's text is posted under parentId, and 0 makes it a top-level comment.
        CommentDialog("", CommentDialog.SendListener { inputText ->
            mPresenter?.getAddComment(videoId, tableName, inputText, parentId)
        }).show(supportFragmentManager, "comment")
    }

    private fun sort(type: Int) {
        orderType = type
        // Resetting page and isRefresh makes the next response replace the list, for example after
        // switching from hot to new.
        page = 1
        isRefresh = true
        // The chosen sort tab gets the highlight colour and the other tab gets the grey one.
        tvHot.textColor = if (type == 1) Color.rgb(143, 189, 184) else Color.rgb(184, 184, 184)
        tvNew.textColor = if (type == 0) Color.rgb(143, 189, 184) else Color.rgb(184, 184, 184)
        mPresenter?.getCommentList(videoId, tableName, type, 1)
    }

    override fun showVideo(videoData: Article) {
        tvTitle.text = videoData.title
        mSuperPlayerView.play(videoData.video_url)
        // A new badge view is bound to imgComment each time the details arrive.
        QBadgeView(this).bindTarget(imgComment).setBadgeNumber(videoData.comment_count)
        // Builds a LikeData from post_like, post_favorites and is_like, so the initial like state
        // is drawn by the same code as a like toggle.
        showLike(LikeData(videoData.post_like, videoData.post_favorites, videoData.is_like))
        imgCollect.setImageResource(if (videoData.is_collect == 0) R.drawable.img_no_collect else R.drawable.img_collect)
    }

    override fun showLike(likeData: LikeData) {
        // Any non-zero handle_status counts as liked. The background, icon and count all follow
        // it.
        val liked = likeData.handle_status != 0
        lyDetailsLike.setBackgroundResource(if (liked) R.drawable.shape_praise else R.drawable.shape_praise_cancel_)
        img_details_like.setImageResource(if (liked) R.drawable.img_paris else R.drawable.img_un_paris)
        tv_details_like_num.text = likeData.like_count.toString()
    }

    override fun showCollect(likeData: LikeData) {
        val collected = likeData.handle_status != 0
        imgCollect.setImageResource(if (collected) R.drawable.img_collect else R.drawable.img_no_collect)
        ToastUtils.warning(if (collected) "已收藏" else "取消收藏")
    }

    override fun showCommentList(commentListData: List<CommentListData>) {
        // On a refresh, an empty page shows the no-comment text and hides the sort bar, and a
        // non-empty page reverses both.
        if (isRefresh) {
            tvNoComment.visibility = if (commentListData.isEmpty()) View.VISIBLE else View.GONE
            lyTypeComment.visibility = if (commentListData.isEmpty()) View.GONE else View.VISIBLE
            commentAdapter.replaceData(commentListData)
        } else {
            // An empty load-more page marks that there is no more data. The adapter still appends
            // the page, and the layout then finishes loading.
            if (commentListData.isEmpty()) refresh.finishLoadMoreWithNoMoreData()
            commentAdapter.addData(commentListData)
            refresh.finishLoadMore()
        }
    }

    /**
     * After a post, the current sort is reloaded from page 1 so the new comment appears in order.
     * The returned ReplyList is not read.
     */
    override fun showAddComment(replyList: ReplyList) = sort(orderType)

    override fun showQuickReply(quickReplies: List<String>) = quickReplyAdapter.replaceData(quickReplies)

    override fun showDefaultMsg(msg: String) {
        super.showDefaultMsg(msg)
        ToastUtils.warning(msg)
    }

    override fun showError(errorMsg: String) {
        super.showError(errorMsg)
        // Only a failed load-more undoes the page increment, so the next pull asks for the same
        // page again. finishLoadMore(false) marks that load as failed.
        if (refresh.isLoading) {
            page--
            refresh.finishLoadMore(false)
        }
    }

    override fun onResume() {
        super.onResume()
        mSuperPlayerView.onResume()
    }

    override fun onPause() {
        super.onPause()
        mSuperPlayerView.onPause()
    }

    override fun onDestroy() {
        // The player is released before the base class tears down the activity.
        mSuperPlayerView.release()
        super.onDestroy()
    }
}
