/*
 * Read-only record of a company's name, description, image id and URL.
 */
package com.talratra.axe.enity

data class Company(
    val company_name: String,
    val desc: String,
    val img_id: Int,
    val img_url: String,
    val id: Int
)
