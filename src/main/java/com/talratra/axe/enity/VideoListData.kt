package com.talratra.axe.enity

/**
 * A row of the video list: type picks the row kind, recVideo holds its videos.
 */
data class VideoListData(
    val type: Int,
    val recVideo: List<Article>
)
