/*
 * Holds one comment's text, both creation-time fields, several ids, a User value and a child_list
 * of ReplyList entries.
 */
package com.mivavel.video.enity

data class CommentListData(
    val content: String,
    val create_time: Int,
    val format_create_time: String,
    val full_name: String,
    val id: Int,
    val parent_id: Int,
    val child_list: List<ReplyList>,
    val to_user_id: Int,
    val users: User,
    val user_id: Int
)
