package com.mivavel.video.enity

/**
 * 调研详情数据类
 */
data class SurveyDetailData(
    val is_answer: Int,
    val question_list: List<Question>,
    val survey_info: SurveyInfo
)
