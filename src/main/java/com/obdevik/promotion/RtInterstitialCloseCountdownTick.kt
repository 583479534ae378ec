/*
 * One tick of the interstitial's close countdown, run as a suspend function receiving a coroutine
 * scope.
 */
package com.obdevik.promotion

import kotlinx.coroutines.CoroutineScope

internal class RtInterstitialCloseCountdownTick(private val interstitial: RtInterstitial) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The decrement comes first, so a count of 5 displays "4 s".
        interstitial.countDown -= 1
        interstitial.binding.timeoutText.text = "${interstitial.countDown} s"
    }
}
