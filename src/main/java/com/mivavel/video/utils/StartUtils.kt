/*
 * Opens VideoDetailsActivity, passing id, title, video_id, thumbnail and table_name as intent
 * extras under those keys.
 */
package com.mivavel.video.utils

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.mivavel.video.ui.activity.VideoDetailsActivity

object StartUtils {

    fun startVideoDetails(
        context: Context?,
        id: Int?,
        title: String?,
        videoId: String?,
        thumbnail: String?,
        tableName: String?,
        bundle: Bundle? = null
    ) {
        val intent = Intent(context, VideoDetailsActivity::class.java)
        intent.putExtra("id", id)
        intent.putExtra("title", title)
        intent.putExtra("video_id", videoId)
        intent.putExtra("thumbnail", thumbnail)
        intent.putExtra("table_name", tableName)

        // With a null context the intent is built but never started; bundle supplies optional
        // launch options.
        context?.startActivity(intent, bundle)
    }


}
