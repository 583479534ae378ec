/*
 * Wraps a Retrofit service for a promotion backend. Each public suspend method builds query
 * parameters from device defaults plus caller input, attaches identity headers, and runs the
 * request through safeApiCall, so network, HTTP and other exceptions are logged and become null
 * instead of being thrown. The Retrofit client is built once per instance, with Moshi for JSON and
 * a converter that discards bodies for Unit-returning endpoints. Several methods hand this
 * instance to PromotionApi…Call objects, and userId, anonymousId and pingETag are read whenever
 * headers are built, so changes to them affect later calls.
 */
package com.obdevik.promotion

import android.content.Context
import android.os.Build
import com.obdevik.promotion.utils.Logger
import com.obdevik.promotion.utils.Utils
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Converter
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.lang.reflect.Type
import java.net.SocketTimeoutException
import java.net.URLEncoder
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit

class PromotionApi(
    val context: Context,
    val appId: String,
    var userId: String,
    val deviceType: String
) {
    private val devUrl = "https://conduit.redfastlabs.com/"
    private val prodUrl = "https://conduit.obdevik.com/"

    private val baseUrl = prodUrl

    /**
     * UnitConverterFactory is registered before Moshi because Retrofit asks converter factories in
     * order, so Unit return types are claimed first and never reach Moshi; connect and read
     * timeouts are 120 seconds each.
     */
    internal val serviceApi: IPromotionApi = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(
            OkHttpClient.Builder()
                .addInterceptor(HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BODY })
                .connectTimeout(120, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .build()
        )
        .addConverterFactory(UnitConverterFactory)
        .addConverterFactory(
            MoshiConverterFactory.create(
                Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            )
        )
        .build()
        .create(IPromotionApi::class.java)

    /**
     * Sent as the ANONYMOUS-USER-ID header only while non-null.
     */
    internal var anonymousId: String? = null
    /**
     * Sent as If-None-Match by ping only while non-null.
     */
    internal var pingETag: String? = null

    private fun checkUserId(): Boolean {
        if (this.userId == null && this.anonymousId == null) {
            print("user id is not provided")
            return false
        }

        return true
    }

    /**
     * Builds a new map on every call, so ping can add If-None-Match without touching headers used
     * elsewhere; with userId "u1" and no anonymousId the result has two entries.
     */
    internal fun commonHeader(): MutableMap<String, String> {
        val headers = mutableMapOf(
            "Accept" to "application/json",
            "USER-ID" to (userId)
        )

        this.anonymousId?.let { anonymousId ->
            headers["ANONYMOUS-USER-ID"] = anonymousId
        }

        return headers
    }

    /**
     * send_ts is taken at call time in epoch milliseconds; with groupId "g7" the map holds the
     * five defaults plus action_group_id=g7, and with null it holds only the five.
     */
    internal fun defaultUserParams(groupId: String? = null): MutableMap<String, String> {
        val customText = Utils.deviceType
        val userParams = mutableMapOf(
            "device_manufacturer" to Build.MANUFACTURER,
            "device_model" to Build.MODEL,
            "device_type" to deviceType,
            "device_category" to customText.name,
            "send_ts" to System.currentTimeMillis().toString()
        )

        groupId?.let {
            userParams["action_group_id"] = groupId
        }

        return userParams
    }

    /**
     * Generic Safe API call wrapper to prevent crashes
     */
    private suspend fun <T> safeApiCall(apiCall: suspend () -> T?, errorMessage: String): T? {
        // The specific catches must precede Exception to get their own messages; a null result
        // means either a caught failure or a null returned by apiCall, and callers cannot tell
        // which.
        return try {
            apiCall()
        } catch (e: SocketTimeoutException) {
            Logger.e("$errorMessage: Network timeout", e)
            null
        } catch (e: UnknownHostException) {
            Logger.e("$errorMessage: Network unavailable", e)
            null
        } catch (e: HttpException) {
            Logger.e("$errorMessage: HTTP Error ${e.code()}", e)
            null
        } catch (e: Exception) {
            Logger.e("$errorMessage: Unexpected error", e)
            null
        }
    }

    /**
     * User Ping - With error handling
     */
    suspend fun userPing(pingParams: Map<String, String?>) {
        safeApiCall(PromotionApiUserPingCall(this, pingParams), "Obdevik Ping failed")
    }

    /**
     * Main Ping - With error handling
     */
    suspend fun ping(pingParams: Map<String, String?>): ActionsData? {
        // Merge order decides precedence: defaults first, then pingParams overwrite matching keys
        // (pingParams device_type "tv" replaces the default), then id is forced to appId over any
        // caller value.
        val defaultParams = this.defaultUserParams()

        val userParams = HashMap<String, String?>()

        defaultParams.forEach { (key, value) -> userParams[key] = value }
        pingParams.forEach { (key, value) -> userParams[key] = value }

        userParams["id"] = this.appId

        val headers = commonHeader()
        // The conditional header is added only once an ETag has been stored.
        pingETag?.let { eTag ->
            headers["If-None-Match"] = eTag
        }

        return safeApiCall(PromotionApiPingCall(this, headers, userParams), "Obdevik Ping failed")
    }

    /**
     * Custom Track - With error handling
     */
    suspend fun customTrack(customFieldId: String) {
        if (!this.checkUserId()) return

        // Custom events reuse the ping endpoint with type=custom; the event is URL-encoded as
        // UTF-8 beforehand, so "a b" becomes "a+b".
        val userParams = mapOf(
            "type" to "custom",
            "event" to URLEncoder.encode(customFieldId, "utf-8"),
            "id" to appId
        )
        safeApiCall({ serviceApi.ping(commonHeader(), userParams) }, "Obdevik Custom track failed")
    }

    /**
     * Impression - With error handling
     */
    suspend fun impression(id: String, actionGroupId: String?) {
        if (!this.checkUserId()) return

        safeApiCall(PromotionApiImpressionCall(this, id, actionGroupId), "Obdevik Impression failed")
    }

    /**
     * Dismiss - With error handling
     */
    suspend fun dismiss(id: String, actionGroupId: String?, reason: String) {
        if (!this.checkUserId()) return

        // The dismissal reason is sent under the key click.
        val defaultParams = defaultUserParams(actionGroupId).toMutableMap()
        defaultParams["click"] = reason

        safeApiCall({ serviceApi.dismiss(commonHeader(), id, defaultParams) }, "Obdevik Dismiss failed")
    }

    /**
     * Goal - With error handling
     */
    suspend fun goal(id: String, actionGroupId: String?, actionType: String? = null, acceptType: String? = null) {
        val defaultParams = defaultUserParams(actionGroupId).toMutableMap()

        // action_type and accept_type are added only when given, so null arguments leave those
        // keys out entirely.
        actionType?.let {
            defaultParams["action_type"] = actionType
        }

        acceptType?.let {
            defaultParams["accept_type"] = acceptType
        }

        if (this.checkUserId()) {
            safeApiCall({ serviceApi.goal(commonHeader(), id, defaultParams) }, "Obdevik goal failed")
        }
    }

    /**
     * Reset Goal - With error handling
     */
    suspend fun resetGoal() {
        if (!this.checkUserId()) return

        val defaultParams = this.defaultUserParams().toMutableMap()
        // Marks the reset as done on the client and sends the app id alongside the default device
        // fields.
        defaultParams["client_reset_complete"] = "true"
        defaultParams["id"] = this.appId

        safeApiCall(PromotionApiResetGoalCall(this, defaultParams), "Obdevik Reset goal failed")
    }

    /**
     * Holdout - With error handling
     */
    suspend fun holdout(id: String, actionGroupId: String?): Holdout? {
        // Returns null both when the identity check fails and when the request fails.
        if (!this.checkUserId()) return null

        val defaultParams = defaultUserParams(actionGroupId).toMutableMap()
        defaultParams["id"] = this.appId

        return safeApiCall(PromotionApiHoldoutCall(this, id, defaultParams), "Obdevik Holdout failed")
    }

    /**
     * Maps a string to a DeviceType by exact, case-sensitive constant name; null or any string
     * with no matching constant yields DeviceType.unknown.
     */
    fun getDeviceType(type: String?): DeviceType {
        if (type == null) {
            return DeviceType.unknown
        }

        return try {
            DeviceType.valueOf(type)
        } catch (e: IllegalArgumentException) {
            DeviceType.unknown
        }
    }

    /**
     * Acts as the class's companion object and as a converter factory; returning null for non-Unit
     * types makes Retrofit fall through to the Moshi factory.
     */
    companion object UnitConverterFactory : Converter.Factory() {
        override fun responseBodyConverter(
            type: Type,
            annotations: Array<Annotation>,
            retrofit: Retrofit
        ): Converter<ResponseBody, *>? {
            return if (type == Unit::class.java) UnitConverter else null
        }

        private object UnitConverter : Converter<ResponseBody, Unit> {
            /**
             * Closes the body without reading it, releasing the underlying connection.
             */
            override fun convert(value: ResponseBody) {
                value.close()
            }
        }
    }
}
