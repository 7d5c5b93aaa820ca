/*
 * Shortcuts that load a URL into an ImageView with Glide, either as is or cropped to a circle.
 */
package com.talratra.axe.utils

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide

object GlideUtils {
    fun loadImage(context: Context, url: String, iv: ImageView) {
        Glide.with(context).load(url).into(iv)
    }

    fun loadImageHead(context: Context, url: String, iv: ImageView) {
        Glide.with(context).load(url).circleCrop().into(iv)
    }
}
