/*
 * Wraps one holdout request as a suspend function; invoking it returns the parsed response body,
 * or null.
 */
package com.obdevik.promotion

internal class PromotionApiHoldoutCall(
    private val api: PromotionApi,
    private val id: String,
    private val userParams: Map<String, String>
) : suspend () -> Holdout? {
    override suspend fun invoke(): Holdout? {
        return api.serviceApi.holdout(api.commonHeader(), id, userParams).body()
    }
}
