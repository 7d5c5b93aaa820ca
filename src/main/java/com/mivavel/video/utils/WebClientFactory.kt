/*
 * Picks a WebViewClient for a page URL by testing the URL's prefix.
 */
package com.mivavel.video.utils

import android.webkit.WebViewClient

object WebClientFactory {

    val JIAN_SHU = "http://video.example/api/v2/"

    fun create(url: String): WebViewClient {
        // The prefix test is case-sensitive, so the scheme and trailing slash must match exactly.
        return if (url.startsWith(JIAN_SHU)) {
            BaseWebClient()
        } else {
            BaseWebClient()
        }

    }
}
