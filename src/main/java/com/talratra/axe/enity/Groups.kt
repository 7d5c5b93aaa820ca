/*
 * A lighter group summary: id, name, cover URL and an Int count.
 */
package com.talratra.axe.enity

data class Groups(
    val id: Int,
    val name: String,
    val cover_url: String,
    val live_appoint_count: Int
)
