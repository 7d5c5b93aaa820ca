/*
 * Groups a parent column's fields with its ColumnChild entries in child_list.
 */
package com.talratra.axe.enity

data class ColumnData(
    val id: Int,
    val name: String,
    val parent_id: Int,
    val post_content: String,
    val cover: String,
    val child_list: List<ColumnChild>
)
