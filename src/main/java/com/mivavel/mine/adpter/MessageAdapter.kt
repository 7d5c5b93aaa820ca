/*
 * Routes each message to a row layout: its content_type picks a view type, which chooses the
 * registered provider whose viewType matches.
 */
package com.mivavel.mine.adpter

import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.MultipleItemRvAdapter
import com.talratra.axe.enity.MessageData

//消息列表内容的适配器
class MessageAdapter(data: List<MessageData>?) :
        MultipleItemRvAdapter<MessageData, BaseViewHolder>(data) {

    init {
        finishInitialize()
    }

    /**
     * Example: content_type 1 gives view type 1, the associated row; 0, 5 or a negative value all
     * give 0, the original row.
     */
    override fun getViewType(msg: MessageData): Int {
        return when (msg.content_type) {
            0 -> 0//原创内容
            1 -> 1//关联内容
            else -> 0
        }
    }

    override fun registerItemProvider() {
        //注册provider
        mProviderDelegate.registerProvider(MessageOriginalItemProvider())
        mProviderDelegate.registerProvider(MessageAssociatedItemProvider())
    }
}
