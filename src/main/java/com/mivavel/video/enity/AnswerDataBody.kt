/*
 * Holds one survey id with answers, question types and question ids as separate lists.
 */
package com.mivavel.video.enity

data class AnswerDataBody(
    val survey_id: Int,
    val answer: List<String>,
    val question_type: List<Int>,
    val question_id: List<Int>
)
