/*
 * Holds one question with its Op options, where myAnswer is mutable and app_answers is nullable
 * and defaults to null.
 */
package com.mivavel.video.enity

data class Question(
    val answer_type: Int,
    val id: Int,
    val ops: List<Op>,
    val question_title: String,
    val question_type: Int,
    var myAnswer: String,
    var app_answers: String? = null
)
