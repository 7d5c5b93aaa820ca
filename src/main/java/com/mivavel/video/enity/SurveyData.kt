package com.mivavel.video.enity

/**
 * 调研数据类
 */
data class SurveyData(
    val id: Int,
    val is_answer: Int,
    val published_time: Int,
    val title: String
)
