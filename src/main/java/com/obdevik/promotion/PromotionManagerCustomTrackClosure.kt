package com.obdevik.promotion

import kotlinx.coroutines.CoroutineScope

/**
 * Sends the custom field id to the backend
 */
internal class PromotionManagerCustomTrackClosure(
    private val customFieldId: String
) : suspend (CoroutineScope) -> Unit {
    /**
     * Matches the block type of launch, so an instance can be passed in directly.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        PromotionManager.promotionApi.customTrack(customFieldId)
    }
}
