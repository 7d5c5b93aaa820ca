/*
 * Immutable record holding a nested Company object alongside flat numeric and text fields.
 */
package com.mivavel.video.enity

/**
 * Generated equals and hashCode include company and back_content_list, so those nested values take
 * part in every comparison.
 */
data class VisitData(
        val back_count: Int,
        val company: Company,
        val company_id: Int,
        val create_time: Int,
        val desc: String,
        val group_id: Int,
        val id: Int,
        val img_id: Int,
        val is_visit: Int,
        val list_order: Int,
        val post_hits: Int,
        val product: String,
        val send_count: Int,
        val title: String,
        val user_id: Int,
        val web_url: String,
        val back_content: String ,
        val back_content_list: List<String>,
        val back_info: String
)
