/*
 * Gson model that maps the original_screen_name and new_screen_name keys onto originalName and
 * newName.
 */
package com.callavia.bloxsdk.Model

import com.google.gson.annotations.SerializedName

class ChangeScreenNameModel {
    @SerializedName("original_screen_name")
    var originalName: String? = null

    @SerializedName("new_screen_name")
    var newName : String? = null

}
