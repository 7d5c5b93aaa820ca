/*
 * Immutable record of one group entry, as listed by getKnowGroup.
 */
package com.mivavel.know.enity

data class TeamData(
        val change_time: Int,
        val cover: String,
        val id: Int,
        val is_collect: Int,
        val is_read: Int,
        val name: String,
        val post_content: String
)
