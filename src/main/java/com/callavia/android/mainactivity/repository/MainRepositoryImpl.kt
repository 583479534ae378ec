/*
 * Implements the repository by turning Volley string requests into suspending calls. Each method
 * opens suspendCoroutine, builds a URL or POST form, and enqueues a request on the injected queue.
 * The success listener logs the raw body, parses JSON with Gson where needed, and resumes the
 * coroutine with the result. The continuation is also handed to the request wrapper alongside the
 * listener. The calls need no ordering between them.
 */
package com.callavia.android.mainactivity.repository

import android.net.Uri
import android.util.Log
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.google.gson.JsonParser
import com.callavia.android.feed.model.Marker
import com.callavia.android.utilities.network.VolleyGetRequest
import com.callavia.android.utilities.network.VolleyPostRequest
import com.callavia.android.utilities.network.getInt
import com.callavia.android.utilities.network.getJsonArray
import com.callavia.android.utilities.network.getString
import com.callavia.android.utilities.network.parseContinueWatchingMarkers
import javax.inject.Inject
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class MainRepositoryImpl @Inject constructor(
    private val requestQueue: RequestQueue,
) : MainRepository {

    /**
     * Every endpoint except the public IP lookup is built on this web service root.
     */
    private val baseUrl = "https://news-site.example/tncms/webservice/v1"

    /**
     * The form posts the asset ID and position; the response body is only logged, and the call
     * returns Unit once it arrives.
     */
    override suspend fun setVideoMarker(assetId: String, timestamp: Long, authToken: String) {
        suspendCoroutine { continuation: Continuation<Unit> ->
            val listener = Response.Listener<String> {
                Log.d("videoMarker", it)
                continuation.resume(Unit)
            }

            // The timestamp goes out as a decimal string under the seconds key, so 95 becomes
            // "95".
            val postParams = mapOf("authtoken" to authToken, "asset_id" to assetId, "seconds" to timestamp.toString())

            // The continuation goes to the request wrapper together with the listener, which
            // resumes it on a successful response.
            val postRequest = VolleyPostRequest(
                "${baseUrl}/video/set_marker/",
                postParams,
                continuation,
                listener
            )

            // The request runs asynchronously on the queue; the coroutine stays suspended until
            // the continuation is resumed.
            requestQueue.add(postRequest)
        }
    }

    /**
     * Resumes with the raw response body from an external IP echo service, without parsing it.
     */
    override suspend fun getPublicIp(): String {
        return suspendCoroutine { continuation: Continuation<String> ->
            val listener = Response.Listener<String> {
                Log.d("publicIP", it)
                continuation.resume(it)
            }

            // buildUpon adds nothing here, so the URI is the bare host.
            val url = Uri.parse("https://api.ipify.org")
                    .buildUpon()
                    .build()

            val getRequest = VolleyGetRequest(
                url,
                continuation,
                listener
            )

            requestQueue.add(getRequest)
        }
    }

    /**
     * Asks for the versions of the given profile ID and maps each result to a version number and
     * summary pair.
     */
    override suspend fun getAppManProfiles(profile: String): List<Pair<Int, String>> {
        return suspendCoroutine { continuation: Continuation<List<Pair<Int, String>>> ->
            val listener = Response.Listener<String> {
                Log.d("appManProfiles", it)
                val jsonObject = JsonParser.parseString(it).asJsonObject

                val profiles = mutableListOf<Pair<Int, String>>()
                // Order follows the results array; an entry with version 3 and summary "fix"
                // yields Pair(3, "fix"), and an empty array gives an empty list.
                jsonObject.getJsonArray("results").forEach { profileJson ->
                    val id = profileJson.asJsonObject.getInt("version")
                    val summary = profileJson.asJsonObject.getString("summary")
                    profiles.add(Pair(id, summary))
                }

                continuation.resume(profiles)
            }

            // appendQueryParameter encodes the profile ID, so spaces or ampersands in it reach the
            // server as part of the value.
            val url = Uri.parse("${baseUrl}/app/profile_versions/")
                    .buildUpon()
                    .appendQueryParameter("id", profile)
                    .build()

            val getRequest = VolleyGetRequest(
                url,
                continuation,
                listener
            )

            requestQueue.add(getRequest)
        }
    }

    /**
     * Unlike setVideoMarker, this call sends the auth token in the query string rather than in a
     * POST form.
     */
    override suspend fun getRecentMarkers(authToken: String): List<Marker> {
        return suspendCoroutine { continuation: Continuation<List<Marker>> ->
            val listener = Response.Listener<String> {
                Log.d("recentMarkers", it)
                val jsonObject = JsonParser.parseString(it).asJsonObject

                // Turning the results array into Marker objects is left to
                // parseContinueWatchingMarkers.
                continuation.resume(parseContinueWatchingMarkers(jsonObject.getJsonArray("results")))
            }

            val url = Uri.parse("${baseUrl}/video/get_recent_markers/")
                    .buildUpon()
                    .appendQueryParameter("authtoken", authToken)
                    .build()

            val getRequest = VolleyGetRequest(
                url,
                continuation,
                listener
            )

            requestQueue.add(getRequest)
        }
    }
}
