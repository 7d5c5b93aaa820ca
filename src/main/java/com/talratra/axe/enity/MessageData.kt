/*
 * Describes one message as an immutable data class, so equality, hashing and copy() are built from
 * all of the listed properties.
 */
package com.talratra.axe.enity

/**
 * Only object_info may be null, so any reader must handle a message that has no linked object.
 */
data class MessageData (//消息
    val id: Int,// id
    val title: String,// title 标题
    val content: String,// content
    val sender: String,
    val publish_time: Long,
    val create_time: Long,
    val update_time: Int,
    val month_day: String,// 12-16
    val hour_minute: String,// 03:11
    val is_lock: Int,
    val img_url: String,
    val web_url: String,
    val is_read: Int,// 1表示已读  0表示未读
    val senders: Senders,
    val object_info: ObjectInfo?,
    val content_type: Int,
    val desc: String
)
