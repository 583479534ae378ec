/*
 * Shows the modal's current countdown in seconds without changing the count.
 */
package com.obdevik.promotion

import kotlinx.coroutines.CoroutineScope

internal class RtModalShowCloseCountdown(private val modal: RtModal) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The prompt is kept on the modal before display, so a count of 3 becomes "3 s".
        modal.countDownPrompt = "${modal.countDown} s"
        modal.binding.timeoutText.text = modal.countDownPrompt
    }
}
