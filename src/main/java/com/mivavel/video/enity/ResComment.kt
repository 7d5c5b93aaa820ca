package com.mivavel.video.enity

/**
 * 评论列表类
 */
data class ResComment(
    val count: Int,
    val list: List<CommentListData>
)
