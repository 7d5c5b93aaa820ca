package com.talratra.axe.enity

/**
 * 用户信息
 */
data class Users(
    val avatar: String,
    val avatar_url: String,
    val id: Int,
    val mobile: String,
    val user_nickname: String
)
