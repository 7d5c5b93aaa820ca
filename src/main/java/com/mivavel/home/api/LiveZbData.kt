package com.mivavel.home.api

/**
 * 直播中
 */
data class LiveZbData(
    val count: Int,
    val list: List<LiveResData>
)
