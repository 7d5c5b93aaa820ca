/*
 * Read-only pair of a count and a MessageData list.
 */
package com.talratra.axe.enity

data class ResMessage(val count: Int, val list: List<MessageData>)
