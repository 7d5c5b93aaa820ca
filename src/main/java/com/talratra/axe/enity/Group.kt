/*
 * Holds one group record as read-only values.
 */
package com.talratra.axe.enity

/**
 * Equality and copy come from all eight properties.
 */
data class Group(
        val change_time: Int,
        val cover: String,
        val id: Int,
        val is_collect: Int,
        val name: String,
        val post_content: String,
        val cover_url: String,
        val share_url: String
)
