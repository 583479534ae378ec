/*
 * Suspending closure that asks the promotion API to reset the goal set when invoked.
 */
package com.obdevik.promotion

import kotlinx.coroutines.CoroutineScope

/**
 * Resets the goal set
 */
internal class PromotionManagerResetGoalClosure : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        PromotionManager.promotionApi.resetGoal()
    }
}
