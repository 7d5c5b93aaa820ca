/*
 * Groups one InfoData record with its NumList counts into a single read-only value.
 */
package com.mivavel.mine.enity

data class UserData(
    val info: InfoData,
    val num_list: NumList
)
