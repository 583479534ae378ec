/*
 * Gson data class of three optional string settings, trial among them; the defaults give an
 * all-null Config().
 */
package com.callavia.bloxsdk.Model

import com.google.gson.annotations.SerializedName

data class Config(
    @SerializedName("autoSignup")
    var autoSignup : String? = null,
    @SerializedName("duration")
    var duration : String? = null,
    @SerializedName("trial")
    var trial : String? = null
)
