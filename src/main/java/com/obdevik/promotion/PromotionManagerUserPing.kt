package com.obdevik.promotion

import kotlinx.coroutines.CoroutineScope

/**
 * Ping the backend with provided property data
 */
internal class PromotionManagerUserPing(
    private val parameters: Map<String, String>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Sends parameters as given; the response is not used here.
        PromotionManager.promotionApi.userPing(parameters)
    }
}
