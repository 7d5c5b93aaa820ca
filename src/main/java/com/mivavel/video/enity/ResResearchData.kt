package com.mivavel.video.enity

/**
 * 调研列表类
 */
data class ResResearchData(
    var count: Int,
    var list: List<SurveyData>
)
