/*
 * Payload returned by getLiveDetails, combining Company, Group and ExtendInfo with start, end and
 * create times held as Long values, Int flags and video fields.
 */
package com.mivavel.home.api

import com.talratra.axe.enity.Users

/**
 * All properties have non-null types, so whatever fills them from the response decides how an
 * absent field is handled.
 */
data class LiveResData(
	val company: Company,
	val company_id: Int,
	val create_time: Long,
	val desc: String,
	val end_time: Long,
	val extend_info: ExtendInfo,
	val group: Group,
	val group_id: Int,
	val id: Int,
	val img_id: Int,
	val img_url: String,
	val is_appoint: Int,
	val is_sure: Int,
	val live_source: Int,
	val play_info: PlayInfo,
	val start_time: Long,
	val status: Int,
	val title: String,
	val user_id: Int,
	val users: Users,
	val video_id: Int,
	val video_list: List<Video>,
	val video_time: String,
	val video_url: String,
	val web_url: String,
	val is_begin: Int
)
