/*
 * Holds one post record as an immutable value of counters, Int flags, text, media references and a
 * nested More.
 */
package com.talratra.axe.enity

/**
 * Only update_time may be null, and it is Int while create_time is Long.
 */
data class Info(
    val comment_count: Int,
    val create_time: Long,
    val excerpt: String,
    val group_id: Int,
    val group_img: String,
    val group_name: String,
    val id: Int,
    val is_collect: Int,
    val is_like: Int,
    val post_favorites: Int,
    val post_hits: Int,
    val post_like: Int,
    val show_type: Int,
    val table_name: String,
    val thumbnail: String,
    val title: String,
    val update_time: Int?,
    val video_id: String,
    val video_time: String,
    val post_excerpt: String,
    val content: String,
    val collection: String,
    val post_title: String,
    val more: More
)
