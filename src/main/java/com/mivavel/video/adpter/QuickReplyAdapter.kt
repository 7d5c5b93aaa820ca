/*
 * Lists quick-reply strings, one text row each, and reports taps on the text as child clicks.
 */
package com.mivavel.video.adpter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mivavel.video.R

class QuickReplyAdapter(data: MutableList<String>?) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_quick_reply, data) {
    override fun convert(helper: BaseViewHolder, item: String) {
        // addOnClickListener sends tvQuickReply taps to the adapter's item-child click listener
        // along with the row position.
        helper.setText(R.id.tvQuickReply, item).addOnClickListener(R.id.tvQuickReply)
    }
}
