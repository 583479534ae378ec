package com.obdevik.promotion

import kotlinx.coroutines.CoroutineScope

/**
 * Helper to send a specific tracking event to the backend
 */
internal class PromotionManagerTrackUsageEvent(
    private val value: Values
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A missing event or type is sent as an empty string; id is passed on unchanged.
        PromotionManager.promotionApi.ping(
            mapOf(
                "event" to (value.event ?: ""),
                "id" to value.id,
                "type" to (value.type ?: "")
            )
        )
    }
}
