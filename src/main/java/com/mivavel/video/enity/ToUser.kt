/*
 * Immutable six-field value holder; its destructuring order differs from that of User.
 */
package com.mivavel.video.enity

data class ToUser(
        val avatar: String,
        val avatar_url: String,
        val hospital: String,
        val id: Int,
        val user_login: String,
        val user_nickname: String
)
