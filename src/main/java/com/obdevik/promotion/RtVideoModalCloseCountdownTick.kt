package com.obdevik.promotion

import kotlinx.coroutines.CoroutineScope

// Decrements the close countdown and shows the remaining seconds.
internal class RtVideoModalCloseCountdownTick(
    private val modal: RtVideoModal
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The count goes down before it is shown, so the label shows what is left after this tick.
        modal.countDown -= 1
        modal.binding.timeoutText.text = "${modal.countDown} s"
    }
}
