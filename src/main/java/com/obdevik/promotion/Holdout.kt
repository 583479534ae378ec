/*
 * Moshi model of the holdout response, holding one required success flag.
 */
package com.obdevik.promotion

import com.squareup.moshi.Json

data class Holdout(
        @Json(name = "success")
        val success: Boolean
)
