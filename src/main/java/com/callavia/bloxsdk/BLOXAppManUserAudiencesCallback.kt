/*
 * Bridges a Retrofit callback for the user audiences request into a suspended coroutine. The
 * continuation given at construction is resumed with the JSON array on success, or with an
 * exception carrying the HTTP message or failure text otherwise.
 */
package com.callavia.bloxsdk

import android.util.Log
import com.google.gson.JsonArray
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BLOXAppManUserAudiencesCallback(private val cont: Continuation<JsonArray>) :
    Callback<JsonArray?> {
    override fun onResponse(call: Call<JsonArray?>, response: Response<JsonArray?>) {
        if (response.isSuccessful) {
            // A successful response without a body resumes the continuation with an exception
            response.body()?.let {
                Log.d("UserAudiences:", it.toString())
                cont.resume(it)
            } ?: cont.resumeWithException(Exception("Empty response body"))
        } else {
            Log.e("Error", response.message().toString())
            cont.resumeWithException(Exception(response.message().toString()))
        }
    }

    override fun onFailure(call: Call<JsonArray?>, t: Throwable) {
        Log.e("Error", "${t.message}")
        // The throwable is wrapped in a new Exception that holds only its message text, so the
        // caller does not see the original type or stack.
        cont.resumeWithException(Exception("${t.message}"))
    }
}
