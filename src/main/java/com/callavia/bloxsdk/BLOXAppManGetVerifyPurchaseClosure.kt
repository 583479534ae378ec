/*
 * Reports the server's verdict on an in-app purchase to an InAppPurchaseListener. Gson maps a 2xx
 * body onto VerifyPurchaseModel, and its success and valid fields go to onSuccess. Error statuses
 * and network failures go to onFailed instead.
 */
package com.callavia.bloxsdk

import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.callavia.bloxsdk.Listener.InAppPurchaseListener
import com.callavia.bloxsdk.Model.VerifyPurchaseModel.VerifyPurchaseModel
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BLOXAppManGetVerifyPurchaseClosure(private val inAppPurchaseListener: InAppPurchaseListener) :
    Callback<JsonObject?> {
    override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
        if (response.isSuccessful) {
            Log.d("Test-AppPurchase-Succ:", "${response.body()}")
            val gson = Gson()
            val model =
                gson.fromJson<VerifyPurchaseModel>(
                    "${response.body()}",
                    VerifyPurchaseModel::class.java
                )
            // Both flags come from the same body and are passed on as read, with no check of one
            // against the other.
            inAppPurchaseListener.onSuccess(model.success, model.valid)
        } else {
            var errorMsg: String =
                "Error" + response.code()
            try {
                val jObjError = JSONObject(response.errorBody()!!.string())
                errorMsg =
                    jObjError.optString("message")

            } catch (e: Exception) {
                e.printStackTrace()
            }
            inAppPurchaseListener.onFailed(errorMsg)
        }
    }

    /**
     * Only the throwable's message is passed on, and Throwable allows that message to be null.
     */
    override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
        Log.d("Test-AppPurchase-Fail:", "" + t.message)
        inAppPurchaseListener.onFailed(t.message)
    }
}
