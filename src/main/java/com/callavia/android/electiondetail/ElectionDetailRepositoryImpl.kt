/*
 * Fetches one election asset from the editorial web service through a Volley RequestQueue and
 * parses the body into ElectionStats. getElectionStats builds the request URL and suspends the
 * caller. It then resumes from the Volley response listener with either the parsed result or the
 * parsing failure.
 */
package com.callavia.android.electiondetail

import android.net.Uri
import android.util.Log
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.google.gson.JsonParser
import com.callavia.android.utilities.network.VolleyGetRequest
import com.callavia.android.utilities.network.parseElectionStats
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class ElectionDetailRepositoryImpl @Inject constructor(
    private val requestQueue: RequestQueue
) : ElectionDetailRepository {

    private val baseUrl = "https://newspaper.example/tncms/webservice/v1"

    override suspend fun getElectionStats(id: String): ElectionStats {
        // The id is added as an encoded query parameter on the fixed editorial path.
        val url = Uri.parse("${baseUrl}/editorial/get/")
            .buildUpon()
            .appendQueryParameter("id", id)
            .build()

        // suspendCoroutine turns the Volley callback into a suspend result; the continuation may
        // be resumed only once.
        return suspendCoroutine { continuation ->
            val listener = Response.Listener<String> { response ->
                Log.d("electionStats", response)
                try {
                    // Text that is not JSON, a body that is not an object, or a failure in
                    // parseElectionStats all land in the catch and are thrown to the caller.
                    continuation.resume(parseElectionStats(JsonParser.parseString(response).asJsonObject))
                } catch (e: Exception) {
                    continuation.resumeWithException(e)
                }
            }
            // The continuation is handed to the request as well as to the listener.
            requestQueue.add(VolleyGetRequest(url, continuation, listener))
        }
    }
}
