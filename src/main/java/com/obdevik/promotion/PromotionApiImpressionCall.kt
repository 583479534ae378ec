/*
 * Sends an impression for the id when invoked, with default user params built from the optional
 * action group id.
 */
package com.obdevik.promotion

internal class PromotionApiImpressionCall(
    private val api: PromotionApi,
    private val id: String,
    private val actionGroupId: String?
) : suspend () -> Unit {
    override suspend fun invoke() {
        api.serviceApi.impression(api.commonHeader(), id, api.defaultUserParams(actionGroupId))
    }
}
