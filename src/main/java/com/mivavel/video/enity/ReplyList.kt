/*
 * Holds one reply: text, creation times, ids, and nested User and ToUser objects beside their ids.
 */
package com.mivavel.video.enity

data class ReplyList(
    val content: String,
    val create_time: Int,
    val format_create_time: String,
    val full_name: String,
    val id: Int,
    val parent_id: Int,
    val to_users: ToUser,
    val to_user_id: Int,
    val users: User,
    val user_id: Int
)
