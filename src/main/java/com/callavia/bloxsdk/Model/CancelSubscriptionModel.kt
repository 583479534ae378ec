/*
 * Gson model whose sucess property reads the JSON success key and is null if that key is absent.
 */
package com.callavia.bloxsdk.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CancelSubscriptionModel {

    @SerializedName("success")
    @Expose
    var sucess: Boolean? = null

}
