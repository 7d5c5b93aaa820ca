/*
 * Immutable value holder whose component functions follow declaration order, putting hospital
 * last.
 */
package com.mivavel.video.enity

data class User(
        val avatar: String,
        val avatar_url: String,
        val id: Int,
        val user_login: String,
        val user_nickname: String,
        val hospital: String
)
