/*
 * One option tied to question_id, where isSelect is the only mutable field.
 */
package com.mivavel.video.enity

data class Op(
    val id: Int,
    val option_title: String,
    val question_id: Int,
    val is_chose:Int,
    var isSelect: Boolean
)
