package com.obdevik.promotion

internal class PromotionApiResetGoalClosure2(
    private val api: PromotionApi,
    private val userParams: Map<String, String>
) : suspend () -> Unit {
    override suspend fun invoke() {
        api.serviceApi.resetGoal(api.commonHeader(), userParams)
    }
}
