/*
 * Carries an endpoint's payload under data, beside BaseBean's code and msg.
 */
package com.talratra.axe.enity

import com.squareup.moshi.Json
import com.talratra.axe.http.helper.BaseBean

data class HttpResult<T>(@Json(name = "data") val data: T) : BaseBean()
