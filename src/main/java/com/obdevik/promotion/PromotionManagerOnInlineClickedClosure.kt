package com.obdevik.promotion

import kotlinx.coroutines.CoroutineScope

/**
 * Sends the goal for a clicked inline path
 */
internal class PromotionManagerOnInlineClickedClosure(
    private val path: PathItem
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A path without an id throws NullPointerException here, inside the coroutine.
        PromotionManager.promotionApi.goal(path.id!!, path.action_group_id)
    }
}
