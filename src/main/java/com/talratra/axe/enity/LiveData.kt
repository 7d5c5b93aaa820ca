/*
 * Holds one live entry as an immutable value, with its CompanyData embedded beside company_id.
 */
package com.talratra.axe.enity

/**
 * No field is nullable, and start_time is Long while end_time is Int.
 */
data class LiveData(
    val company: CompanyData,
    val company_id: Int,
    val create_time: Int,
    val end_time: Int,
    val group_id: Int,
    val id: Int,
    val img_id: Int,
    val img_url: String,
    val is_sure: Int,
    val start_time: Long,
    val status: Int,
    val title: String,
    val user_id: Int
)
