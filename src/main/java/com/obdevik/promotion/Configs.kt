/*
 * Moshi model of ping settings: a ping frequency and usage values.
 */
package com.obdevik.promotion

import com.squareup.moshi.Json

data class Configs(
        @Json(name = "ping_frequency")
        val ping_frequency: Int?,
        @Json(name = "usage")
        val usage: List<Values>?
)
