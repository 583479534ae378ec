/*
 * Invoking sends a goal reset with the common header and the given user params; the response is
 * discarded.
 */
package com.obdevik.promotion

internal class PromotionApiResetGoalCall(
    private val api: PromotionApi,
    private val userParams: Map<String, String>
) : suspend () -> Unit {
    override suspend fun invoke() {
        api.serviceApi.resetGoal(api.commonHeader(), userParams)
    }
}
