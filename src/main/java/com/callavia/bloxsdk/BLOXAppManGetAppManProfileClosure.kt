/*
 * Forwards the outcome of a profile request to an AppManProfileListener. On success it passes the
 * raw JSON body as text, and otherwise it passes an error string taken from the error body, the
 * HTTP status or a network failure.
 */
package com.callavia.bloxsdk

import android.util.Log
import com.google.gson.JsonObject
import com.callavia.bloxsdk.Listener.AppManProfileListener
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BLOXAppManGetAppManProfileClosure(private val profileListener: AppManProfileListener) :
    Callback<JsonObject?> {
    override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
        Log.d("profile response", "${response.body()}")
        if (response.isSuccessful) {
            profileListener.onSuccess("${response.body()}")
        } else {
            var errorMsg: String =
                "Error" + response.code()
            // A null error body or JSON that won't parse is caught below and leaves the fallback
            // in place, so a 500 status reports "Error500".
            try {
                val jObjError = JSONObject(response.errorBody()!!.string())
                errorMsg =
                    jObjError.optString("message")

            } catch (e: Exception) {
                e.printStackTrace()
            }
            profileListener.onFailed(errorMsg)
        }
    }

    override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
        Log.d("profile not response", "" + t)
        profileListener.onFailed(t.message)
    }
}
