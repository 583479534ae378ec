/*
 * Passes a profile version response to an AppManProfileVersionListener. A 2xx body goes out as
 * JSON text without being parsed. Error statuses and transport failures go to onFailed with the
 * server's message, a code-based fallback or the throwable's message.
 */
package com.callavia.bloxsdk

import android.util.Log
import com.google.gson.JsonObject
import com.callavia.bloxsdk.Listener.AppManProfileVersionListener
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BLOXAppManGetAppManProfileVersionClosure(private val profileVersionListener: AppManProfileVersionListener) :
    Callback<JsonObject?> {
    override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
        Log.d("APITest-AppProf-Succ:", "${response.body()}")
        if (response.isSuccessful) {
            profileVersionListener.onSuccess("${response.body()}")
        } else {
            // This is the reported text when the error body can't be read or parsed, for example
            // "Error401" for a 401 status.
            var errorMsg: String =
                "Error" + response.code()
            try {
                val jObjError = JSONObject(response.errorBody()!!.string())
                errorMsg =
                    jObjError.optString("message")
            } catch (e: Exception) {
                e.printStackTrace()
            }
            profileVersionListener.onFailed(errorMsg)
        }
    }

    override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
        Log.d("APITest-AppProf-Fail:", "" + t)
        profileVersionListener.onFailed(t.message)
    }
}
