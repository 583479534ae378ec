/*
 * Moshi model of the ping response; every field is nullable, so an absent key leaves it null.
 */
package com.obdevik.promotion

import com.squareup.moshi.Json

data class ActionsData(
        @Json(name = "paths")
        val paths: List<PathItem>?,
        @Json(name = "configs")
        val configs: Configs?,
        @Json(name = "reset")
        val reset: Boolean?,
        @Json(name = "anonymous_user_id")
        val anonymous_user_id: String?
)
