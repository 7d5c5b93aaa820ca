/*
 * Immutable holder for a company's name, id, image id and image URL.
 */
package com.mivavel.home.api

data class Company(
	val company_name: String,
	val id: Int,
	val img_id: Int,
	val img_url: String
)
