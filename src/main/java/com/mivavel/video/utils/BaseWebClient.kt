/*
 * An open WebViewClient subclass that adds no behavior of its own.
 */
package com.mivavel.video.utils

import android.webkit.WebViewClient

open class BaseWebClient : WebViewClient()
