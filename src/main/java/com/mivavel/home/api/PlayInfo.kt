package com.mivavel.home.api

/**
 * 直播播放信息
 */
data class PlayInfo(
    val flv_url: String,
    val hls_url: String,
    val rtmp_url: String,
    val webrtc_url: String
)
