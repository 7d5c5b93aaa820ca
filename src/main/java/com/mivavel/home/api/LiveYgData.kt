package com.mivavel.home.api

/**
 * 预告直播
 */
data class LiveYgData(
    val count: Int,
    val list: List<LiveResData>
)
