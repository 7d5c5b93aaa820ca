/*
 * Record of id, name and handle_status with a mutable group_ids list.
 */
package com.talratra.axe.enity

data class FocusOnData(
    val id: Int,
    val name: String,
    val handle_status: Int,
    val group_ids: MutableList<Int>
)
