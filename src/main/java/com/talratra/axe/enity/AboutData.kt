/*
 * Holds an about and privacy content record with Int times; only senders is nullable.
 */
package com.talratra.axe.enity

data class AboutData(
    val privacy_content: String,
    val daren_content: String,
    val url: String,
    val content: String,
    val create_time: Int,
    val hits: Int,
    val id: Int,
    val publish_time: Int,
    val sender: String,
    val senders: Senders?,
    val title: String,
    val web_url: String
)
