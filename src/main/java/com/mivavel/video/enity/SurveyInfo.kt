/*
 * Holds one survey's full record as an immutable value, with the nested Company object kept next
 * to its company_id.
 */
package com.mivavel.video.enity

/**
 * Each *_time field is a plain Int, including start, end, publishing and deletion.
 */
data class SurveyInfo(
    val company: Company,
    val company_id: Int,
    val content: String,
    val create_time: Int,
    val delete_time: Int,
    val desc: String,
    val end_time: Int,
    val id: Int,
    val img_id: Int,
    val img_url: String,
    val list_order: Int,
    val published_time: Int,
    val share_url: String,
    val start_time: Int,
    val status: Int,
    val title: String,
    val update_time: Int
)
