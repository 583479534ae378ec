package com.obdevik.promotion

import java.util.TimerTask
import java.util.concurrent.atomic.AtomicReference

/**
 * Runs the next update ping with the shared callback
 */
class PromotionManagerNextPingTimerTask(
    private val callback: AtomicReference<((PromotionResult) -> Unit)?>
) : TimerTask() {
    override fun run() {
        // The callback is read when the task runs, so one swapped in after scheduling is the one
        // used.
        PromotionManager.updatePing(
            callback.get()
        )
    }
}
