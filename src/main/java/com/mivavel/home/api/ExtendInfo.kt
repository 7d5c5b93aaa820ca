/*
 * Holds video URLs, a task id and Int flags that are nested in LiveResData.
 */
package com.mivavel.home.api

data class ExtendInfo(
	val format_video_url: String,
	val is_compose: Int,
	val live_id: Int,
	val task_id: String,
	val video_url: String
)
