/*
 * Holds one slide's id, title, image and link strings, publish time and hit count; post_hits is a
 * String, so numeric use needs parsing.
 */
package com.talratra.axe.enity

data class Slide(val id: Int,
                 val image: String,
                 val img_url: String,
                 val image_url: String,
                 val title: String,
                 val url: String,
                 val web_url: String,
                 val published_time: String,
                 val post_hits: String
                 )
