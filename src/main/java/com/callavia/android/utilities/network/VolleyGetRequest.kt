package com.callavia.android.utilities.network

import android.net.Uri
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException

/** A GET whose body goes to [listener]; a failed request resumes the waiting [continuation] with its VolleyError. */
class VolleyGetRequest<T>(
    url: Uri,
    continuation: Continuation<T>,
    listener: Response.Listener<String>
) : StringRequest(Method.GET, url.toString(), listener, Response.ErrorListener { continuation.resumeWithException(it) })
