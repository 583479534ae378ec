/*
 * Wraps a remote user-account and subscription web service behind suspend functions. Each method
 * builds either form parameters or a query URL, puts them in a Volley GET or POST request, adds it
 * to the injected RequestQueue, and suspends until the response listener resumes the coroutine.
 * suspendCoroutine bridges Volley's callback style: the listener resumes with the raw body, a
 * parsed value or simply true, and the request object also receives the continuation. No state is
 * shared except the queue and the base URL, so the methods can be called in any order and
 * concurrently.
 */
package com.callavia.android.user

import android.net.Uri
import android.util.Log
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.callavia.android.utilities.network.VolleyGetRequest
import com.callavia.android.utilities.network.VolleyPostRequest
import com.callavia.android.utilities.network.getJsonObject
import com.callavia.android.utilities.network.getLong
import com.callavia.android.utilities.network.getString
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * Every method adds exactly one request to this injected queue and holds no other state between
 * calls.
 */
class UserRepositoryImpl @Inject constructor(
    private val requestQueue: RequestQueue
): UserRepository {
    /**
     * Every endpoint is this base followed by a path ending in a slash.
     */
    private val baseUrl = "https://publisher.example/tncms/webservice/v1"

    /**
     * Posts the credentials as form fields and returns the response body unparsed, so the caller
     * must read the token out of it.
     */
    override suspend fun authenticateUser(email: String, password: String): String {
        return suspendCoroutine { continuation ->
            val listener = Response.Listener<String> { response ->
                // The response carries the auth token, so only its size is logged
                Log.d("userAuthenticate", "response received (${response.length} chars)")
                // A suspendCoroutine continuation may be resumed only once, and a second resume
                // throws IllegalStateException, so each listener resumes exactly one time.
                continuation.resume(response)
            }

            val params = mapOf(
                "user" to email,
                "password" to password
            )

            // The request gets the continuation as well as the listener, because the listener only
            // handles a successful response.
            val serverRequest = VolleyPostRequest(
                "$baseUrl/user/authenticate/",
                params,
                continuation,
                listener
            )

            // Adding the request to the queue is what starts the network call; without it the
            // coroutine would stay suspended forever.
            requestQueue.add(serverRequest)
        }
    }

    /**
     * Unlike authenticateUser, the address goes in an "email" field, and "return_auth" is sent as
     * the string "true" because form values are strings.
     */
    override suspend fun createNewUser(email: String, password: String): String {
        return suspendCoroutine { continuation ->
            val listener = Response.Listener<String> { response ->
                // The response carries the auth token, so only its size is logged
                Log.d("userCreate", "response received (${response.length} chars)")
                continuation.resume(response)
            }

            val params = mapOf(
                "email" to email,
                "password" to password,
                "return_auth" to "true"
            )

            val serverRequest = VolleyPostRequest(
                "$baseUrl/user/create/",
                params,
                continuation,
                listener
            )

            requestQueue.add(serverRequest)
        }
    }

    override suspend fun sendEmailLoginLink(email: String): String {
        return suspendCoroutine { continuation ->
            val listener = Response.Listener<String> { response ->
                Log.d("userSentEmail", response)
                continuation.resume(response)
            }

            val url = Uri.parse("$baseUrl/user/send_instant_login_email/")
                .buildUpon()
                .appendQueryParameter("user", email)
                .build()

            val serverRequest = VolleyGetRequest(
                url,
                continuation,
                listener
            )

            requestQueue.add(serverRequest)
        }
    }

    /**
     * Uses the same authenticate endpoint as authenticateUser but sends a one-time "key" instead
     * of credentials, and it parses the reply instead of returning it raw.
     */
    override suspend fun authenticateUserByCode(code: String): Pair<String, Long> {
        return suspendCoroutine { continuation ->
            val listener = Response.Listener<String> { response ->
                try {
                    // The response carries the auth token, so only its size is logged
                    Log.d("userAuthenticateCode", "response received (${response.length} chars)")
                    // Expects a shape like {"authtoken":{"value":"t","expires":1700}}, which
                    // yields Pair("t", 1700L).
                    val obj = JsonParser.parseString(response).asJsonObject
                    val innerObj = obj["authtoken"].asJsonObject
                    val value = innerObj.getString("value")
                    val expires = innerObj.getLong("expires")
                    continuation.resume(Pair(value, expires))
                } catch (e: Exception) {
                    // Any parse failure, such as a non-object body or a missing "authtoken",
                    // reaches the caller as an exception instead of escaping the listener.
                    continuation.resumeWithException(e)
                }
            }

            val params = mapOf("key" to code)

            val serverRequest = VolleyPostRequest(
                "$baseUrl/user/authenticate/",
                params,
                continuation,
                listener
            )

            requestQueue.add(serverRequest)
        }
    }

    /**
     * Sends the token in the POST body and returns the profile body unparsed.
     */
    override suspend fun getUser(token: String): String {
        return suspendCoroutine { continuation ->
            val listener = Response.Listener<String> { response ->
                Log.d("userGet", response)

                try {
                    continuation.resume(response)
                } catch (e: Exception) {
                    continuation.resumeWithException(e)
                }
            }

            val params = mapOf("authtoken" to token)

            val serverRequest = VolleyPostRequest(
                "$baseUrl/user/get/",
                params,
                continuation,
                listener
            )

            requestQueue.add(serverRequest)
        }
    }

    /**
     * Has the same shape as getUser but calls the check endpoint, and its raw body is left to the
     * caller to interpret.
     */
    override suspend fun verifyUser(token: String): String {
        return suspendCoroutine { continuation ->
            val listener = Response.Listener<String> { response ->
                Log.d("userCheck", response)
                continuation.resume(response)
            }

            val params = mapOf("authtoken" to token)

            val serverRequest = VolleyPostRequest(
                "$baseUrl/user/check/",
                params,
                continuation,
                listener
            )

            requestQueue.add(serverRequest)
        }
    }

    /**
     * Unlike the other token calls, logout sends the token as a query parameter on a GET request.
     */
    override suspend fun logout(token: String): Boolean {
        return suspendCoroutine { continuation ->
            val listener = Response.Listener<String> { response ->
                Log.d("logout", response)
                // The result is true whenever a response arrives, whatever its content; the body
                // is only logged.
                continuation.resume(true)
            }

            val url = Uri.parse("$baseUrl/user/logout/").buildUpon().appendQueryParameter("authtoken", token).build()

            val serverRequest = VolleyGetRequest(
                url,
                continuation,
                listener
            )

            requestQueue.add(serverRequest)
        }
    }

    /**
     * Returns true on any response, so the server's reply is not checked for acceptance.
     */
    override suspend fun changeScreenName(screenName: String, token: String): Boolean {
        return suspendCoroutine { continuation ->
            val listener = Response.Listener<String> { response ->
                Log.d("changeScreenName", response)
                continuation.resume(true)
            }

            val params = mapOf(
                "authtoken" to token,
                "screen_name" to screenName
            )

            val serverRequest = VolleyPostRequest(
                url = "$baseUrl/user/change_screen_name/",
                params = params,
                continuation = continuation,
                listener = listener
            )

            requestQueue.add(serverRequest)
        }
    }

    /**
     * Follows the same pattern as changeScreenName: the token and new password are posted as form
     * fields, and any response yields true.
     */
    override suspend fun changePassword(password: String, token: String): Boolean {
        return suspendCoroutine { continuation ->
            val listener = Response.Listener<String> { response ->
                Log.d("changePassword", response)

                continuation.resume(true)
            }

            val params = mapOf(
                "authtoken" to token,
                "password" to password
            )

            val serverRequest = VolleyPostRequest(
                url = "$baseUrl/user/change_password/",
                params = params,
                continuation = continuation,
                listener = listener
            )

            requestQueue.add(serverRequest)
        }
    }

    /**
     * Returns the services keyed by their entry names in the root JSON object, each mapped to the
     * whole service object.
     */
    override suspend fun getSubscriptionServices(): Map<String, JsonObject> {
        return suspendCoroutine {continuation ->
            val listener = Response.Listener<String> { response ->
                Log.d("userSubscriptionServices", response)

                // The body must be a JSON object whose values are themselves objects, each holding
                // a "config" object.
                val rootObj = JsonParser.parseString(response).asJsonObject
                val results = mutableMapOf<String, JsonObject>()
                // Keep only services that have an Android product configured
                rootObj.entrySet().forEach { entry ->
                    val obj = entry.value.asJsonObject
                    val config = obj.getJsonObject("config")
                    val androidId = config.getString("android_product_id")
                    // For example,
                    // {"a":{"config":{"android_product_id":"p1"}},"b":{"config":{"android_product_id":""}}}
                    // returns a map holding only "a".
                    if (androidId.isNotEmpty()) {
                        results[entry.key] = obj
                    }
                }
                // The map is built in full before resuming, so the caller receives every matching
                // service at once.
                continuation.resume(results)
            }

            // The URL carries no query parameters; it is built as a Uri because VolleyGetRequest
            // takes one.
            val url = Uri.parse("$baseUrl/subscription/get_services/").buildUpon().build()
            val serverRequest = VolleyGetRequest(
                url = url,
                continuation = continuation,
                listener = listener
            )

            requestQueue.add(serverRequest)
        }
    }

    /**
     * The purchase token goes to the server as "payload" and the product id as "product_id", while
     * authToken identifies the user's session.
     */
    override suspend fun validatePurchase(
        id: String,
        token: String,
        email: String,
        authToken: String
    ): Boolean {
        return suspendCoroutine { continuation ->
            val listener = Response.Listener<String> { response ->
                Log.d("validatePurchase", response)
                // Reports true on any response, without reading the verification result in the
                // body.
                continuation.resume(true)
            }

            // "action" and "platform" are fixed values, so only the product, the purchase token,
            // the email and the auth token vary between calls.
            val params = mapOf(
                "action" to "verify",
                "profile_id" to "YOUR_PROFILE_ID",
                "platform" to "google",
                "payload" to token,
                "product_id" to id,
                "user_email" to email,
                "authtoken" to authToken
            )

            val serverRequest = VolleyPostRequest(
                url = "$baseUrl/app/purchase/",
                params = params,
                continuation = continuation,
                listener = listener
            )

            requestQueue.add(serverRequest)
        }
    }
}
