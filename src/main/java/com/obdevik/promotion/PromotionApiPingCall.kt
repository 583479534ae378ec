package com.obdevik.promotion

import java.util.ArrayList
import java.util.HashMap

internal class PromotionApiPingCall(
    private val api: PromotionApi,
    private val headers: MutableMap<String, String>,
    private val userParams: HashMap<String, String?>
) : suspend () -> ActionsData? {
    override suspend fun invoke(): ActionsData? {
        val httpResponse = api.serviceApi.ping(headers, userParams)
        val responseObj = httpResponse.body()
        // anonymousId is replaced only when the body carries one, so a null leaves the previous
        // id.
        responseObj?.anonymous_user_id?.let {
            api.anonymousId = it
        }

        // store the Etag header of the response on the api
        val currentETag = httpResponse.headers().get("Etag") // gets the etag in any case
        // Set on every reply, 304 included; a reply without an Etag sets it to null.
        api.pingETag = currentETag

        // check if http response is 304
        if (httpResponse.code() == 304) {
            // A 304 has no body, so an empty action list stands for "unchanged" in place of null.
            return ActionsData(
                ArrayList(), // since no body is returned in a 304 response
                null,
                null,
                null
            )
        }

        return responseObj

    }
}
