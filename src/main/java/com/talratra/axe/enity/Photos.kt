package com.talratra.axe.enity

/**
 * 图片
 */
data class Photos(
    val url: String
)
