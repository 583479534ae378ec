/*
 * Sends a screen ping through PromotionManager's API and always schedules another attempt on
 * PromotionManager.timer, which keeps a repeating ping loop going. When no data comes back, it
 * retries through updatePing with a delay that doubles each time and is capped at maxPingInterval.
 * When data arrives, it stores the actions on the main dispatcher and chooses the next interval
 * from their configs. All the shared state it reads and writes lives in PromotionManager.
 */
package com.obdevik.promotion

import java.util.concurrent.atomic.AtomicReference
import kotlin.concurrent.timerTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class PromotionManagerUpdatePingClosure(
    private val onComplete: ((PromotionResult) -> Unit)?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val data = PromotionManager.promotionApi.ping(mapOf("event" to "", "type" to "Screen"))
        if (data == null){
            // the ping returned no data, so try again later with a growing delay
            if (PromotionManager.initialPingDelay > PromotionManager.maxPingInterval) {
                PromotionManager.initialPingDelay = PromotionManager.maxPingInterval
            }
            val ping = PromotionManager.initialPingDelay
            // Doubling happens after the current delay is read; for example 60 schedules 60s and
            // leaves 120 for the next failure.
            PromotionManager.initialPingDelay *= 2

            // Delays are held in seconds, so they are multiplied by 1000 to get milliseconds.
            PromotionManager.timer.schedule(timerTask { PromotionManager.updatePing(onComplete) }, (ping * 1000).toLong())

        }else{
            withContext(Dispatchers.Main) {
                var ping = 60
                val cb = AtomicReference<((PromotionResult) -> Unit)?>(null)
                PromotionManager.actions = data

                val pingFrequency = PromotionManager.actions?.configs?.ping_frequency
                if (pingFrequency != null) {
                    if (PromotionManager.initialPing) {
                        PromotionManager.initialPing = false
                        // initialPing is cleared first, so accepted is reported only on the first
                        // ping that carries a ping_frequency.
                        onComplete?.invoke(PromotionResult(code = PromotionResultCode.accepted, value = null, meta = null))
                    }
                    ping = pingFrequency

                    // update last good ping interval
                    PromotionManager.lastGoodPingInterval = ping

                    // reset the backoff timer
                    PromotionManager.initialPingDelay = 60

                } else if (PromotionManager.actions?.configs != null) {
                    if(PromotionManager.initialPingDelay > PromotionManager.maxPingInterval) {
                        PromotionManager.initialPingDelay = PromotionManager.maxPingInterval
                    }

                    ping = PromotionManager.initialPingDelay
                    // The delay is not doubled here, and only this branch hands onComplete to the
                    // next timer task.
                    cb.set(onComplete)

                } else {
                    // If configs are missing entirely, the interval falls back to the last one
                    // taken from ping_frequency.
                    ping = PromotionManager.lastGoodPingInterval
                }

                PromotionManager.actions?.reset?.let {
                    PromotionManager.resetGoal()
                }

                // schedule the next ping
                PromotionManager.timer.schedule(PromotionManagerNextPingTimerTask(cb), (ping * 1000).toLong())
            }
        }
    }
}
