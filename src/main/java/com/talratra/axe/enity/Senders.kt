/*
 * Holds a sender's id, nickname and two separate avatar strings.
 */
package com.talratra.axe.enity

data class Senders(val avatar: String,
                   val avatar_url: String,
                   val id: Int,
                   val user_nickname: String
                   )
