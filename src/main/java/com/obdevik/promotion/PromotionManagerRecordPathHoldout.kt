package com.obdevik.promotion

import kotlinx.coroutines.CoroutineScope

/**
 * Records a holdout for the path and stores a holdout key on success
 */
internal class PromotionManagerRecordPathHoldout(
    private val path: PathItem
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // path.id must not be null; a null id throws here, before any request is sent.
        val response = PromotionManager.promotionApi.holdout(path.id!!, path.action_group_id)
        if (response?.success == true) {
            LocalStorage.createHoldOutKey(path.id!!)
        }
    }
}
