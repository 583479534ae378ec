/*
 * Wraps the SDK's HTTP endpoints for push-token registration, topic subscription, profile lookup,
 * purchase verification and access control. Each request is built the same way: a fresh
 * AppDataService proxy from API.retrofit produces a Retrofit Call, which is enqueued so the
 * network work runs off the caller's thread. Results come back through a listener interface,
 * through a dedicated callback class, through AccessControl's static hooks, or, for the suspend
 * functions, by resuming the coroutine. The access-control methods read BLOXSDK.API_KEY,
 * PROFILE_ID or DOMAIN, so those must be set before they are called. Failed HTTP responses are
 * reported with a message taken from the error body's JSON when it parses.
 */
package com.callavia.bloxsdk

import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.callavia.bloxsdk.Constants.BLOXSDK
import com.callavia.bloxsdk.Listener.AppManNotificationListener
import com.callavia.bloxsdk.Listener.AppManProfileListListener
import com.callavia.bloxsdk.Listener.AppManProfileListener
import com.callavia.bloxsdk.Listener.AppManProfileVersionListener
import com.callavia.bloxsdk.Listener.AppmanNotificationSubsDataListener
import com.callavia.bloxsdk.Listener.InAppPurchaseListener
import com.callavia.bloxsdk.Model.RegisterTokenModel.RegisterTokenModel
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Holds no fields, so nothing is cached between calls; every method creates its own service proxy
 * and request.
 */
object BLOXAppMan {
    fun getAppManNotificationTokenRegister(
        action: String?,
        token: String?,
        profile_id: String?,
        notificationListener: AppManNotificationListener
    ) {
        // The current time in milliseconds goes along as the last argument, so each registration
        // request carries a distinct timestamp value.
        val appDataService = API.retrofit.create(AppDataService::class.java)
        val appManNotificationTokenGenerate =
            appDataService.getAppManNotificationTokenGenerate(action, token, profile_id, System.currentTimeMillis())

        // The !! means a null Call from the service throws NullPointerException in the caller, and
        // the listener is never invoked.
        appManNotificationTokenGenerate!!.enqueue(object : Callback<JsonObject?> {
            override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {

                // This runs before the success check; for an error response body() is null, and
                // the log shows the text "null".
                Log.d("API-Token-Succ-Reg:", "" + response.body().toString())

                if (response.isSuccessful && response.body() != null) {
                    val gson = Gson()
                    // The JsonObject body is serialized back to text and parsed by Gson into
                    // RegisterTokenModel, and only its success flag reaches the listener.
                    val model: RegisterTokenModel = gson.fromJson(
                        response.body().toString(),
                        RegisterTokenModel::class.java
                    )
                    notificationListener.onSuccess(model.success)
                } else {
                    // The default text joins "Error" and the status code, so a 404 gives
                    // "Error404".
                    var message = "Error" + response.code()
                    try {
                        // A null error body throws inside the try and keeps the default message.
                        // string() consumes the body stream, so it can be read only once. Whenever
                        // the body does parse as JSON, the default is replaced by its message
                        // field, even if that field is absent.
                        val errorBody = response.errorBody()!!.string()
                        val obj = JSONObject(errorBody)
                        message = obj.optString("message")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    notificationListener.onFailed(message)
                }
            }

            // This is reached on transport failures such as no connectivity or a timeout, not on
            // HTTP error codes. t.message can be null, and it is passed through unchanged.
            override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                Log.d("profile not response", "" + t)
                notificationListener.onFailed(t.message)
            }

        })

    }

    /**
     * Unlike registration, no timestamp is sent. Response handling is delegated to
     * BLOXAppManGetAppManNotificationUpdateTokenClosure, which holds the listener.
     */
    fun getAppManNotificationUpdateToken(
        action: String?,
        old_token: String?,
        new_token: String?,
        profile_id: String?,
        notificationListener: AppManNotificationListener
    ) {
        val appDataService = API.retrofit.create(AppDataService::class.java)
        val appManNotificationTokenUpdate = appDataService.getAppManNotificationTokenUpdate(
            action,
            old_token,
            new_token,
            profile_id
        )

        appManNotificationTokenUpdate!!.enqueue(BLOXAppManGetAppManNotificationUpdateTokenClosure(notificationListener))

    }

    /**
     * One endpoint serves both subscribing and unsubscribing; the action string selects which, and
     * a timestamp is appended as in registration.
     */
    fun getAppManNotificationSubsOrUnsubs(
        action: String?,
        profile_id: String?,
        topic_id: String?,
        token: String?,
        notificationListener: AppManNotificationListener
    ) {
        val appDataService = API.retrofit.create(AppDataService::class.java)
        val appManNotificationSubsOrUnsub = appDataService.getAppManNotificationSubsOrUnsub(
            action,
            profile_id,
            topic_id,
            token,
            System.currentTimeMillis()
        )

        appManNotificationSubsOrUnsub!!.enqueue(object : Callback<JsonObject?> {
            override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {

                Log.d("API-Token-Succ-SubsOr:", "" + response.body().toString())

                if (response.isSuccessful && response.body() != null) {
                    val obj = JSONObject(response.body().toString())
                    // optBoolean yields false when the body has no boolean "success" key, so a
                    // malformed success response is reported as onSuccess(false) rather than
                    // onFailed.
                    val success = obj.optBoolean("success")
                    notificationListener.onSuccess(success)
                } else {
                    var message = "Error" + response.code()
                    try {
                        val errorBody = response.errorBody()!!.string()
                        val obj = JSONObject(errorBody)
                        message = obj.optString("message")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    notificationListener.onFailed(message)
                }
            }

            override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                Log.d("profile not response", "" + t)
                notificationListener.onFailed(t.message)
            }

        })

    }
    fun getAppManNotificationSubsData(
        action: String?,
        profile_id: String?,
        topic_id: String?,
        token: String?,
        notificationSubsDataListener: AppmanNotificationSubsDataListener
    ) {
        val appDataService = API.retrofit.create(AppDataService::class.java)
        val appManNotificationSubsData = appDataService.getAppManNotificationSubsData(
            action,
            profile_id,
            topic_id,
            token,
            System.currentTimeMillis()
        )

        appManNotificationSubsData!!.enqueue(object : Callback<JsonObject?> {
            override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {

                Log.d("API-Token-Succ-Subs:", "" + response.body().toString())

                // Only the HTTP status is checked here. A successful response with no body passes
                // the string "null" to the listener, because toString on a null JsonObject? yields
                // that text.
                if (response.isSuccessful) {
                    // profile_id is echoed back with the raw JSON text, so a listener serving
                    // several profiles can tell which request this answer belongs to.
                    notificationSubsDataListener.onSuccess(
                        response.body().toString(),
                        profile_id
                    )
                } else {
                    var message = "Error" + response.code()
                    try {
                        val errorBody = response.errorBody()!!.string()
                        val obj = JSONObject(errorBody)
                        message = obj.optString("message")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    notificationSubsDataListener.onFailed(message)
                }
            }

            override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                Log.d("profile not response", "" + t)
                notificationSubsDataListener.onFailed(t.message)
            }

        })

    }
    /**
     * This and the three wrappers below only build the call and hand the listener to a dedicated
     * closure class; they do no parsing of their own.
     */
    fun getAppManProfile(
        id: String?,
        version: Int,
        platform: String?,
        profileListener: AppManProfileListener
    ) {
        val appDataService = API.retrofit.create(AppDataService::class.java)
        val appManProfile =
            appDataService.getAppManProfile(id, version, platform)

        appManProfile!!.enqueue(BLOXAppManGetAppManProfileClosure(profileListener))

    }
    fun getAppManProfileList(
        appManProfileListListener: AppManProfileListListener
    ) {
        val appDataService = API.retrofit.create(AppDataService::class.java)
        val appManProfileList =
            appDataService.getAppManProfileList()

        appManProfileList!!.enqueue(BLOXAppManGetAppManProfileListClosure(appManProfileListListener))

    }
    fun getAppManProfileVersion(
        id: String?,
        profileVersionListener: AppManProfileVersionListener
    ) {
        val appDataService = API.retrofit.create(AppDataService::class.java)
        val appManProfileVersion =
            appDataService.getAppManProfileVersion(id)

        appManProfileVersion!!.enqueue(BLOXAppManGetAppManProfileVersionClosure(profileVersionListener))

    }
    /**
     * Every purchase field is forwarded unchanged and none is validated here; the verdict reaches
     * the listener through BLOXAppManGetVerifyPurchaseClosure.
     */
    fun getVerifyPurchase(
        action: String?,
        profile_id: String?,
        platform: String?,
        payload: String?,
        product_id: String?,
        user_email: String?,
        inAppPurchaseListener: InAppPurchaseListener
    ) {
        val appDataService = API.retrofit.create(AppDataService::class.java)
        val verifyPurchase =
            appDataService.getVerifyPurchase(action, profile_id, platform, payload, product_id, user_email)

        verifyPurchase!!.enqueue(BLOXAppManGetVerifyPurchaseClosure(inAppPurchaseListener))

    }

    /**
     * Returns nothing; the outcome goes to AccessControl instead. Rules go to createRules, and
     * errors go to returnError with code -1 when the SDK is uninitialized or -3 for network or
     * HTTP errors.
     */
    fun getAccessControlRules() {
        // validate API key and profile ID first
        if ((BLOXSDK.API_KEY.isEmpty()) || (BLOXSDK.PROFILE_ID.isEmpty())) {
            AccessControl.returnError(
                AccessControl.AccessControlException(
                    -1,
                    "API key is empty. Possibly BLOXSDK was not initialized"
                )
            )
            return
        }

        val appDataService = API.retrofit.create(AppDataService::class.java)

        // Uses the platform string "app", the same value sent by getAccessControlUser.
        val servicesApi =
            appDataService.getAccessControlRules(
                "app"
            )


        // The safe call means a null Call skips the request entirely, and neither createRules nor
        // returnError runs.
        servicesApi?.enqueue(object : Callback<JsonObject?> {
            override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {

                if (response.isSuccessful) {
                    // A successful response with an empty body is dropped silently, with no rules
                    // and no error reported.
                    response.body()?.let {
                        Log.d("Rules:", it.toString())
                        AccessControl.createRules(it)
                    }
                } else {
                    Log.e("Error", response.message().toString())
                    AccessControl.returnError(
                        AccessControl.AccessControlException(
                            -3,
                            "Network error. Code: ${response.code()}. Message: ${response.message()}"
                        )
                    )

                }
            }

            override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                Log.e("Error", t.message.toString())
                t.printStackTrace()
                AccessControl.returnError(AccessControl.AccessControlException(-3, t.message.toString()))
            }

        })
    }

    /**
     * Suspends until the request finishes. It resumes with the user JsonObject on success, and
     * with null for an empty body, an HTTP error or a transport failure, so callers cannot tell
     * these cases apart. It throws only for an empty DOMAIN or a synchronous exception.
     */
    suspend fun getAccessControlUser(token: String?) : JsonObject? = suspendCoroutine { cont ->
        try {
            val DOMAIN = BLOXSDK.DOMAIN

            // DOMAIN is only checked for emptiness here; the request itself goes through
            // API.retrofit.
            if (DOMAIN.isEmpty()) {
                cont.resumeWithException(Exception("URL invalid"))
            } else {
                val appDataService = API.retrofit.create(AppDataService::class.java)

                val servicesApi =
                    appDataService.getAccessControlUser(
                        token,
                        "app"
                    )


                servicesApi?.enqueue(object : Callback<JsonObject?> {
                    override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {

                        if (response.isSuccessful) {
                            // The elvis branch covers a 2xx response without a body, so the
                            // continuation is still resumed exactly once.
                            response.body()?.let {
                                Log.d("UserAccess:", it.toString())
                                cont.resume(it)
                            } ?: cont.resume(null)
                        } else {
                            Log.e("Error", response.message().toString())
                            cont.resume(null)
                        }
                    }

                    override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                        Log.e("Error", t.message.toString())
                        cont.resume(null)
                    }

                })
            }
        } catch (e: Exception) {
            cont.resumeWithException(e)
        }
    }

    /**
     * Picks the anonymous or the logged-in audience endpoint from isAnonymous; both get "segment"
     * and the same id. Resuming the continuation is left to BLOXAppManUserAudiencesCallback.
     */
    suspend fun getUserAudiences(id: String?,isAnonymous: Boolean) : JsonArray? = suspendCoroutine { cont ->
        try {
            val DOMAIN = BLOXSDK.DOMAIN

            if (DOMAIN.isEmpty()) {
                cont.resumeWithException(Exception("URL invalid"))
            } else {
                val appDataService = API.retrofit.create(AppDataService::class.java)


                if (isAnonymous) {
                    val anonymousUserAudiences = appDataService.getAnonymousUserAudiences("segment",id)

                    anonymousUserAudiences?.enqueue(BLOXAppManUserAudiencesCallback(cont))

                } else {
                    val loggedInUserAudiences =
                        appDataService.getLoggedInUserAudiences("segment",id)


                    loggedInUserAudiences?.enqueue(BLOXAppManUserAudiencesCallback(cont))
                }


            }
        } catch (e: Exception) {
            cont.resumeWithException(e)
        }
    }

    /**
     * Reports errors as a return value instead of throwing. It returns null when the request
     * succeeds, whatever the body holds, and an AccessControlException with code -4 otherwise. For
     * example, a 403 response returns AccessControlException(-4, response.message()).
     */
    suspend fun getAccessControlUserServices(token: String?): AccessControl.AccessControlException? = suspendCoroutine { cont ->
        try {
            val DOMAIN = BLOXSDK.DOMAIN

            if (DOMAIN.isEmpty()) {
                cont.resumeWithException(Exception("URL invalid"))
            } else {
                val appDataService = API.retrofit.create(AppDataService::class.java)

                val servicesApi =
                    appDataService.getAccessControlUserServices(token)



                servicesApi?.enqueue(object : Callback<JsonArray?> {
                    override fun onResponse(call: Call<JsonArray?>, response: Response<JsonArray?>) {

                        if (response.isSuccessful) {
                            // The returned list is only logged; both the body and no-body branches
                            // resume with null, meaning no error.
                            response.body()?.let {
                                Log.d("UserServices:", it.toString())
                                cont.resume(null)
                            } ?: cont.resume(null)
                        } else {
                            Log.e("Error", response.message().toString())
                            val error = AccessControl.AccessControlException(
                                -4,
                                response.message().toString()
                            )

                            cont.resume(error)
                        }
                    }

                    // A transport failure is mapped to the same -4 code as an HTTP error, carrying
                    // the throwable's message text.
                    override fun onFailure(call: Call<JsonArray?>, t: Throwable) {
                        Log.e("Error", t.message.toString())
                        val error = AccessControl.AccessControlException(
                            -4,
                            t.message.toString()
                        )

                        cont.resume(error)
                    }

                })
            }
        } catch (e: Exception) {
            // A synchronous exception here is thrown to the caller rather than returned, unlike
            // the -4 errors above.
            cont.resumeWithException(e)
        }
    }
}
