package com.mivavel.home.api

/**
 * 回放信息
 */
data class Video(
    val duration: String,
    val file_size: String,
    val format_video_url: String,
    val id: Int,
    val live_id: Int,
    val video_id: String,
    val video_url: String
)
