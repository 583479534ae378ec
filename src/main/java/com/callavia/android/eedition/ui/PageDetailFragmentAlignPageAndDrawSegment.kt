package com.callavia.android.eedition.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Coroutine block for the page detail screen: it pads the page to its measured height difference,
 * then draws the segment.
 */
internal class PageDetailFragmentAlignPageAndDrawSegment(
    private val fragment: PageDetailFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Short pause before reading the measured sizes
        delay(100)

        // Image height minus root height. For example, an image of 2400 px in a root of 2000 px
        // gives 400 px of top padding.
        val margin = fragment.binding.ivPage.measuredHeight - fragment.binding.root.measuredHeight
        fragment.binding.clPage.setPadding(0, margin, 0, 0)

        // Short pause before drawing the segment
        delay(100)
        fragment.drawSegment()
    }
}
