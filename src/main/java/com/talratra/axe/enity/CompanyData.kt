/*
 * Carries Company's fields plus an Image list, is_collect, content, content_count and share and
 * web URLs, all as read-only values.
 */
package com.talratra.axe.enity

data class CompanyData(
    val company_name: String,
    val desc: String,
    val id: Int,
    val image_list: MutableList<Image>,
    val images: String,
    val img_id: Int,
    val img_url: String,
    val is_collect: Int,
    val content: String,
    val share_url: String,
    val content_count: Int,
    val web_url: String
)
