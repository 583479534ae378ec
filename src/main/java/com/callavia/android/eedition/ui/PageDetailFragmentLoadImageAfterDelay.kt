/*
 * Suspends for 100 ms, then passes the stored page detail to the fragment's loadImage, as a
 * suspend block that a coroutine builder can run.
 */
package com.callavia.android.eedition.ui

import com.callavia.android.eedition.model.PageDetail

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class PageDetailFragmentLoadImageAfterDelay(
    private val fragment: PageDetailFragment,
    private val page: PageDetail
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Short pause before loading the page image
        delay(100)
        fragment.loadImage(page)
    }
}
