package com.callavia.bloxsdk.Model.VerifyPurchaseModel

import com.google.gson.annotations.SerializedName

/**
 * Gson target for a purchase check reply; each flag stays null when its key is absent.
 */
class VerifyPurchaseModel {
    @SerializedName("success")
    var success: Boolean? = null

    @SerializedName("valid")
    var valid: Boolean? = null
}
