/*
 * Payload returned by both login endpoints, holding a token and a User.
 */
package com.mivavel.neike.enity

data class LoginData(
    val token: String,
    val user: User,
)
