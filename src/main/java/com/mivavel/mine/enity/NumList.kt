/*
 * Pairs two integer counts and is carried as the num_list part of UserData.
 */
package com.mivavel.mine.enity

data class NumList(
    val like_count: Int,
    val record_count: Int
)
