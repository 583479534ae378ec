package com.obdevik.promotion

import kotlinx.coroutines.CoroutineScope

/**
 * Records a holdout for the id and stores a holdout key on success
 */
internal class PromotionManagerRecordHoldout(
    private val id: String,
    private val actionGroupId: String?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val response = PromotionManager.promotionApi.holdout(id, actionGroupId)
        // A null response, or success that is false or null, stores no holdout key.
        if (response?.success == true) {
            LocalStorage.createHoldOutKey(id)
        }
    }
}
