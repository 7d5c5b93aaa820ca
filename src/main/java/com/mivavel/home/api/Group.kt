/*
 * Names a group and carries its id and cover image, nested in LiveResData.
 */
package com.mivavel.home.api

data class Group(
	val cover: Int,
	val cover_url: String,
	val id: Int,
	val name: String
)
