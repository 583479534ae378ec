/*
 * Unpacks a profile list response into one listener callback per profile. Gson maps the body onto
 * ProfileResultModel, and each entry's id, name and version go to onSuccess in list order. An
 * empty list, an error status or a network failure each end in a single onFailed call.
 */
package com.callavia.bloxsdk

import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.callavia.bloxsdk.Listener.AppManProfileListListener
import com.callavia.bloxsdk.Model.Profilelist.ProfileResultModel
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BLOXAppManGetAppManProfileListClosure(private val appManProfileListListener: AppManProfileListListener) :
    Callback<JsonObject?> {
    override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
        Log.d("profile response", "${response.body()}")
        if (response.isSuccessful) {
            val gson = Gson()
            val result =
                gson.fromJson<ProfileResultModel>(
                    "${response.body()}",
                    ProfileResultModel::class.java
                )
            // An empty result array counts as a failure, so onSuccess fires only when at least one
            // profile comes back.
            if (result.result.isEmpty()) {
                appManProfileListListener.onFailed("No profiles found")
            } else {
                // The listener gets no end-of-list signal, so three profiles mean three separate
                // onSuccess calls.
                for (topics in result.result) {
                    appManProfileListListener.onSuccess(topics.id, topics.name, topics.version)
                }
            }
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
            appManProfileListListener.onFailed(errorMsg)
        }
    }

    override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
        Log.d("profile not response", "" + t.message)
        appManProfileListListener.onFailed(t.message)
    }
}
