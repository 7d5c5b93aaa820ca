/*
 * Response envelope whose nullable payload Moshi reads from the JSON key "data".
 */
package com.mivavel.neike.enity

import com.squareup.moshi.Json
import com.talratra.axe.http.helper.BaseBean

data class HttpResult<out T> (
    @Json(name = "data")
    val data: T?
) : BaseBean()
