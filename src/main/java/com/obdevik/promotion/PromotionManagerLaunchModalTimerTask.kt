/*
 * Timer task that, when fired, opens the modal for a given screen name and path item.
 */
package com.obdevik.promotion

import android.view.View

import java.util.TimerTask

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Utility class for timing modal launches
 */
class PromotionManagerLaunchModalTimerTask(
    private val name: String,
    private val parent: View,
    private val pathItem: PathItem,
    private val onComplete: (PromotionResult) -> Unit
) : TimerTask() {
    override fun run() {
        // Timer runs this on its own thread, so the modal launch is moved to Dispatchers.Main.
        GlobalScope.launch(Dispatchers.Main) {
            PromotionManager.launchModal(name, parent.context, pathItem, onComplete)
        }
    }
}
