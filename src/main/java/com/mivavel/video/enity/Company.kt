/*
 * Holds a company's name and id, plus an image by id and URL.
 */
package com.mivavel.video.enity

data class Company(
    val company_name: String,
    val id: Int,
    val img_id: Int,
    val img_url: String
)
