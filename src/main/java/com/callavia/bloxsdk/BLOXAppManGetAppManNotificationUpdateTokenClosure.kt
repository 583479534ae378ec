/*
 * Turns the Retrofit result of a notification token update into calls on an
 * AppManNotificationListener. A 2xx response reports the body's success flag, an error status
 * reports the server's message or a code-based fallback, and a transport failure reports the
 * throwable's message.
 */
package com.callavia.bloxsdk

import android.util.Log
import com.google.gson.JsonObject
import com.callavia.bloxsdk.Listener.AppManNotificationListener
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BLOXAppManGetAppManNotificationUpdateTokenClosure(private val notificationListener: AppManNotificationListener) :
    Callback<JsonObject?> {
    override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
        Log.d("API-Token-Succ-Update:", "${response.body()}")
        if (response.isSuccessful) {
            // The body is turned back into text and parsed again with org.json, and a missing or
            // non-boolean success field reads as false.
            val success = JSONObject("${response.body()}").optBoolean("success")
            notificationListener.onSuccess(success)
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
            notificationListener.onFailed(errorMsg)

        }
    }

    override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
        Log.d("profile not response", "" + t)
        notificationListener.onFailed(t.message)
    }

}
