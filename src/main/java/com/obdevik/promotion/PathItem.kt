/*
 * Holds one path entry parsed by Moshi, with each property bound to its JSON key. Every field is
 * nullable, so a missing key yields null.
 */
package com.obdevik.promotion

import com.squareup.moshi.Json

data class PathItem(

    @Json(name = "actions") val actions: Action?,
    @Json(name = "path_type") val path_type: Int?,
    @Json(name = "device_type") val device_type: String?,
    @Json(name = "name") val name: String?,
    @Json(name = "id") val id: String?,
    @Json(name = "holdout") val holdout: Boolean?,
    @Json(name = "action_group_id") val action_group_id: String?,
    @Json(name = "triggers") val triggers: List<Trigger>?

)
