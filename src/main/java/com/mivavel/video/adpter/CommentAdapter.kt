/*
 * Binds each top-level comment to an item_comment row with the author's name, hospital, avatar,
 * text and time. A nested RecyclerView inside the row lists that comment's child replies through
 * ReplyAdapter. tvReply is registered as a child-click target, so taps on it reach the adapter's
 * item-child click listener instead of being handled here.
 */
package com.mivavel.video.adpter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mivavel.video.R
import com.mivavel.video.enity.CommentListData
import com.mivavel.video.enity.ReplyList
import com.talratra.axe.utils.GlideUtils

class CommentAdapter(data: MutableList<CommentListData>?) : BaseQuickAdapter<CommentListData, BaseViewHolder>(R.layout.item_comment, data) {
    override fun convert(helper: BaseViewHolder, item: CommentListData) {
        helper.setText(R.id.tvReplyName,item.users.user_nickname)
                .setText(R.id.tvReplyHos,item.users.hospital)
                .setText(R.id.tvCommentContent,item.content)
                .setText(R.id.tvCommentTime,item.format_create_time)
        GlideUtils.loadImageHead(mContext,item.users.avatar_url,helper.getView(R.id.imgHead))
        // The nested list gets a fresh ReplyAdapter and LinearLayoutManager on every bind, so a
        // recycled row never keeps showing the replies of the comment it held before.
        val rvReply = helper.getView<RecyclerView>(R.id.rvReply)
        val replyAdapter = ReplyAdapter(item.child_list as MutableList<ReplyList>)
        val linearLayoutManager = LinearLayoutManager(mContext)
        rvReply.layoutManager = linearLayoutManager
        rvReply.adapter = replyAdapter
        helper.addOnClickListener(R.id.tvReply)
    }
}
