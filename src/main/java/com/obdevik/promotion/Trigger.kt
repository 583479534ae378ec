/*
 * Moshi-mapped trigger holding a URL path with a regex flag, plus nullable type, delay and click
 * id.
 */
package com.obdevik.promotion

import com.squareup.moshi.Json

data class Trigger(
    @Json(name = "url_path") val url_path: String = "",
    @Json(name = "use_regex") val use_regex: Boolean = false,
    @Json(name = "trigger_type") val trigger_type: String?,
    @Json(name = "delay_seconds") val delay_seconds: Int?,
    @Json(name = "click_id") val click_id: String?
)
