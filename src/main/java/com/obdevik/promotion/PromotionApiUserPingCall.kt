/*
 * Pings with the common header and given params, returning the whole Retrofit response so callers
 * can inspect status and headers.
 */
package com.obdevik.promotion

import retrofit2.Response

internal class PromotionApiUserPingCall(
    private val api: PromotionApi,
    private val pingParams: Map<String, String?>
) : suspend () -> Response<ActionsData> {
    override suspend fun invoke(): Response<ActionsData> {
        return api.serviceApi.ping(api.commonHeader(), pingParams)
    }
}
