/*
 * Holds like count, favorites and handle status as var fields that can change in place.
 */
package com.mivavel.video.enity

data class LikeData(
    var like_count: Int,
    var post_favorites: Int,
    var handle_status: Int
)
