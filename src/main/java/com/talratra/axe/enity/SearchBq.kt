package com.talratra.axe.enity

/**
 * 热门搜索
 */
data class SearchBq(
    val title: String
)
