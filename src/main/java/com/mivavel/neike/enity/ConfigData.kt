/*
 * Payload shared by the start-page and settings endpoints: an id, a title, an image and several
 * URLs.
 */
package com.mivavel.neike.enity

data class ConfigData(
    val id: String,
    val title: String,
    val image: String,
    val url: String,
    val image_url: String,
    val privacy_url: String,
    val about_url: String,
    val add_url: String,
    val user_side: String,
)
