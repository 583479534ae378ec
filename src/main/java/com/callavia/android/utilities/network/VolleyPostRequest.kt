package com.callavia.android.utilities.network

import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException

/** A form POST of [params] whose body goes to [listener]; a failed request resumes the waiting [continuation] with its VolleyError. */
class VolleyPostRequest<T>(
    url: String,
    private val params: Map<String, String>,
    continuation: Continuation<T>,
    listener: Response.Listener<String>
) : StringRequest(Method.POST, url, listener, Response.ErrorListener { continuation.resumeWithException(it) }) {
    override fun getParams(): Map<String, String> = params
}
