/*
 * Talks to a notification web service over HTTP GET to register and refresh a device's Firebase
 * messaging token and to list, add or remove its topic subscriptions, and also fetches that token
 * from Firebase itself. Each suspend method wraps one callback-driven request in suspendCoroutine.
 * It builds a URL from baseUrl with an action query parameter plus a fixed profile parameter,
 * hands the continuation and a success listener to VolleyGetRequest, and adds that request to the
 * injected RequestQueue. The listener then resumes the suspended caller. getFirebaseToken resumes
 * from the Firebase task callback instead.
 */
package com.callavia.android.mainactivity.repository

import android.net.Uri
import android.util.Log
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.JsonParser
import com.callavia.android.appsetup.model.NotificationTopic
import com.callavia.android.utilities.network.VolleyGetRequest
import com.callavia.android.utilities.network.parseNotificationTopics
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * Holds no mutable state besides the injected queue, and each method builds an independent
 * request, so this class imposes no order among calls.
 */
class NotificationRepositoryImpl @Inject constructor(
    private val requestQueue: RequestQueue,
) : NotificationRepository {

    /**
     * Every URL starts here and differs only in its query string, for example
     * action=register&token=...&profile=....
     */
    private val baseUrl = "https://news.example/tncms/webservice/v1/app/notification/"

    /**
     * Resumes with true as soon as any response reaches the listener; the body is only logged,
     * never inspected.
     */
    override suspend fun registerFirebaseToken(token: String): Boolean =
        suspendCoroutine {
            val listener = Response.Listener<String> { response ->
                Log.d("registerToken", response)
                // A continuation from suspendCoroutine may be resumed only once; a second resume
                // throws IllegalStateException.
                it.resume(true)
            }

            // appendQueryParameter percent-encodes each value, so a token containing ':' or a
            // space is sent as one parameter.
            val url = Uri.parse(baseUrl)
                .buildUpon()
                .appendQueryParameter("action", "register")
                .appendQueryParameter("token", token)
                .appendQueryParameter("profile", "YOUR_PROFILE_ID")
                .build()

            val request = VolleyGetRequest(url, it, listener)
            requestQueue.add(request)
        }

    /**
     * Sends old and new tokens together under action token_refresh; the Boolean follows the same
     * rule as registerFirebaseToken.
     */
    override suspend fun updateFirebaseToken(oldToken: String, newToken: String): Boolean =
        suspendCoroutine {
            val listener = Response.Listener<String> { response ->
                Log.d("updateToken", response)
                it.resume(true)
            }

            val url = Uri.parse(baseUrl)
                .buildUpon()
                .appendQueryParameter("action", "token_refresh")
                .appendQueryParameter("old_token", oldToken)
                .appendQueryParameter("new_token", newToken)
                .appendQueryParameter("profile", "YOUR_PROFILE_ID")
                .build()

            val request = VolleyGetRequest(url, it, listener)
            requestQueue.add(request)
        }

    override suspend fun getSubscribedTopics(token: String): List<NotificationTopic> =
        suspendCoroutine {
            val listener = Response.Listener<String> { response ->
                Log.d("subscribedTopics", response)
                // Expects a JSON object whose "topics" member is an array; parseNotificationTopics
                // turns that array into the returned list.
                val json = JsonParser.parseString(response).asJsonObject
                val topics = json.get("topics").asJsonArray
                it.resume(parseNotificationTopics(topics))
            }

            val url = Uri.parse(baseUrl)
                .buildUpon()
                .appendQueryParameter("action", "topics")
                .appendQueryParameter("token", token)
                .appendQueryParameter("timestamp", System.currentTimeMillis().toString())
                .appendQueryParameter("profile", "YOUR_PROFILE_ID")
                .build()

            val request = VolleyGetRequest(url, it, listener)
            requestQueue.add(request)
        }

    /**
     * Differs from unsubscribe only in the action value; it also resumes true on any response.
     */
    override suspend fun subscribe(token: String, topicId: String): Boolean =
        suspendCoroutine {
            val listener = Response.Listener<String> { response ->
                Log.d("subscribeTopic", response)
                it.resume(true)
            }

            val url = Uri.parse(baseUrl)
                .buildUpon()
                .appendQueryParameter("action", "subscribe")
                .appendQueryParameter("token", token)
                .appendQueryParameter("topic", topicId)
                .appendQueryParameter("profile", "YOUR_PROFILE_ID")
                .build()

            val request = VolleyGetRequest(url, it, listener)
            requestQueue.add(request)
        }

    override suspend fun unsubscribe(token: String, topicId: String): Boolean =
        suspendCoroutine {
            val listener = Response.Listener<String> { response ->
                Log.d("unsubscribeTopic", response)
                it.resume(true)
            }

            val url = Uri.parse(baseUrl)
                .buildUpon()
                .appendQueryParameter("action", "unsubscribe")
                .appendQueryParameter("token", token)
                .appendQueryParameter("topic", topicId)
                .appendQueryParameter("profile", "YOUR_PROFILE_ID")
                .build()

            val request = VolleyGetRequest(url, it, listener)
            requestQueue.add(request)
        }

    /**
     * Suspends until the Firebase token task completes, then yields its result or rethrows its
     * failure.
     */
    override suspend fun getFirebaseToken(): String = suspendCoroutine {
        FirebaseMessaging.getInstance()
            .token
            .addOnCompleteListener { task ->
                if (task.isSuccessful)
                    it.resume(task.result)
                else
                    it.resumeWithException(task.exception ?: Exception("Unknown Firebase Error"))
            }
    }

}
