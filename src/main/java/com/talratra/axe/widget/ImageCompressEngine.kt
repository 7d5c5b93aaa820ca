/*
 * Compression engine for the picture picker: it works through the list on the calling thread,
 * shrinking each image, and calls the listener once when all are done.
 */
package com.talratra.axe.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.luck.picture.lib.engine.CompressEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnCallbackListener
import java.io.File
import java.util.ArrayList

/**
 * Writes each picked image as a JPEG of at most 1280 px a side into the cache, and sets that
 * file as its compress path.
 */
class ImageCompressEngine : CompressEngine {
    override fun onStartCompress(context: Context, list: ArrayList<LocalMedia>, listener: OnCallbackListener<ArrayList<LocalMedia>>) {
        for (media in list) {
            val path = media.realPath ?: media.path
            // Reads only the image size, without allocating pixels.
            val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            BitmapFactory.decodeFile(path, bounds)
            var sample = 1
            // Doubles the sample until the longer side fits; for 4000×3000 the side goes 4000,
            // 2000, 1000, so sample is 4 and the bitmap is 1000×750.
            while (maxOf(bounds.outWidth, bounds.outHeight) / sample > 1280) sample *= 2
            val bitmap = BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inSampleSize = sample })
            // A file that cannot be decoded keeps its own path as the compress path.
            if (bitmap == null) {
                media.compressPath = path
            } else {
                val out = File(context.cacheDir, "compress_${System.currentTimeMillis()}_${list.indexOf(media)}.jpg")
                out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 80, it) }
                media.compressPath = out.absolutePath
            }
            // Set in both branches, including the fallback.
            media.isCompressed = true
        }
        listener.onCall(list)
    }
}
