/*
 * Describes the object a message can link to, with raw counts kept beside ready-made display
 * strings and nested company, group and users records.
 */
package com.talratra.axe.enity

/**
 * Each count appears twice: as a plain Int such as post_hits and as a format_ string such as
 * format_post_hits, and nothing here keeps the two in step.
 */
data class ObjectInfo(
    val comment_count: Int,
    val company: Company,
    val company_id: Int,
    val content: String,
    val format_comment_count: String,//  1.9万
    val format_post_favorites: String,
    val format_post_hits: String,//   268.7万
    val format_post_like: String,//   154.3万
    val group: Group,
    val group_id: Int,
    val id: Int,// id
    val is_collect: Int,
    val is_hot: Int,
    val is_like: Int,
    val is_top: Int,
    val obj_type: Int,
    val post_favorites: Int,//收藏数
    val post_hits: Int,//浏览数
    val post_like: Int,//点赞数
    val published_time: Int,
    val recommended: Int,
    val show_type: Int,
    val table_name: String,
    val title: String,// title标题
    val post_title: String,
    val user_id: Int,
    val users: Users,
    val web_url: String,
    val thumbnail_url: String,
    val video_url: String
)
