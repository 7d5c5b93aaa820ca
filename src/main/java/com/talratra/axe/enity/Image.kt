/*
 * Holds an image id with both a file path and a URL string.
 */
package com.talratra.axe.enity

data class Image(
        val file_path: String,
        val id: Int,
        val url: String
)
