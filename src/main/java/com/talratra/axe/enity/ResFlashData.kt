package com.talratra.axe.enity

/**
 * Pairs a reassignable count with a MessageData list; count is passed in, not computed.
 */
data class ResFlashData(var count: Int, var list: List<MessageData>)
