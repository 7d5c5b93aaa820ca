/*
 * Wraps a nested Group alongside six Int fields.
 */
package com.talratra.axe.enity

/**
 * Nothing here keeps group_id equal to group.id.
 */
data class GroupList(
        val create_time: Int,
        val group: Group,
        val group_id: Int,
        val id: Int,
        val is_read: Int,
        val read_time: Int,
        val user_id: Int
)
