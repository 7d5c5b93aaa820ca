package com.mivavel.video.enity

/**
 * 回访列表类
 */
data class ResVisitData(
    var count: Int,
    var list: List<VisitData>
)
