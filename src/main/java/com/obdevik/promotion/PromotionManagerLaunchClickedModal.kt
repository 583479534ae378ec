/*
 * Suspending closure that opens the modal for its path item, using the parent view's context and
 * the completion callback.
 */
package com.obdevik.promotion

import android.view.View

import kotlinx.coroutines.CoroutineScope

/**
 * Launches the modal for the path item on the current screen
 */
internal class PromotionManagerLaunchClickedModal(
    private val parent: View,
    private val pathItem: PathItem,
    private val onComplete: (PromotionResult) -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The screen name is read when the closure is invoked, not when it is constructed.
        PromotionManager.launchModal(
            PromotionManager.currentScreenName,
            parent.context,
            pathItem,
            onComplete
        )
    }
}
