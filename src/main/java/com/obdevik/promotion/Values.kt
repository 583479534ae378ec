/*
 * Moshi-mapped record of nullable event, id and type strings.
 */
package com.obdevik.promotion

import com.squareup.moshi.Json

data class Values(
    @Json(name = "event") val event: String?,
    @Json(name = "id") val id: String?,
    @Json(name = "type") val type: String?,
)
