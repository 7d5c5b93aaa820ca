/*
 * Binds each reply to an item_reply row with the replier's name, hospital, time and avatar, plus a
 * content line that starts with the addressee's nickname.
 */
package com.mivavel.video.adpter

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mivavel.video.R
import com.mivavel.video.enity.ReplyList
import com.talratra.axe.utils.GlideUtils

class ReplyAdapter(data: MutableList<ReplyList>) : BaseQuickAdapter<ReplyList, BaseViewHolder>(R.layout.item_reply, data) {
    override fun convert(helper: BaseViewHolder, item: ReplyList) {
        val view = helper.getView<TextView>(R.id.tvReplyContent)
        // For nickname "Ann" and content "hi" the text is "@Ann  hi". The span end is length + 1 =
        // 4, so only "@Ann" is tinted, and the two spaces and the content keep the default colour.
        val span = SpannableStringBuilder("@" + item.to_users.user_nickname + "  " + item.content)
        val colorSpan = ForegroundColorSpan(Color.rgb(118, 160, 168))
        span.setSpan(colorSpan, 0, item.to_users.user_nickname.length + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        view.text = span
        helper.setText(R.id.tvReplyName,item.users.user_nickname)
                .setText(R.id.tvReplyHos,item.users.hospital)
                .setText(R.id.tvReplyTime,item.format_create_time)
        GlideUtils.loadImageHead(mContext,item.users.avatar_url,helper.getView(R.id.imgHead))
    }
}
