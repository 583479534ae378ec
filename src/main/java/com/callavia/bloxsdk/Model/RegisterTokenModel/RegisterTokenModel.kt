package com.callavia.bloxsdk.Model.RegisterTokenModel

import com.google.gson.annotations.SerializedName

/**
 * Gson target for a token registration reply; success stays null when absent.
 */
class RegisterTokenModel {
    @SerializedName("success")
    var success: Boolean? = null
}
