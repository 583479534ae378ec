/*
 * Holds one promotion prompt's display data and reports the user's actions on it to the promotion
 * API without blocking the caller. Dismiss, decline and click first record a local interaction
 * carrying the matching interval from properties, then send the API call. Impression, timeout and
 * click2 only send the call. Holdout runs on the main dispatcher and stores a local hold-out key
 * only after a successful response.
 */
package com.obdevik.promotion.model

import com.obdevik.promotion.Action
import com.obdevik.promotion.LocalStorage
import com.obdevik.promotion.PathType
import com.obdevik.promotion.PromotionManager
import com.obdevik.promotion.Trigger
import com.obdevik.promotion.logic.BgImageProvider
import com.obdevik.promotion.logic.InteractionsHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

data class Prompt(
    val id: String = "",
    val deviceMeta: Map<String, Any?>? = null,
    val deeplink: String? = null,
    val button1Color: String? = null,
    val button2Color: String? = null,
    val button3Color: String? = null,
    val timerSeconds: String? = null,
    val timerText: String? = null,
    val timerTextFontSize: String? = null,
    val timerTextFontColor: String? = null,
    val inAppSku: String? = null,
    val type: PathType? = null,
    val properties: Action? = null,
    internal val actionGroupId: String? = null,
    internal val triggers: List<Trigger>? = null,
    internal val holdout: Boolean = false
) {
    /**
     * Declared in the body, so each instance gets its own handler and it is left out of the data
     * class's equals, hashCode and copy.
     */
    private val interactionsHandler = InteractionsHandler()

    /**
     * Computed once on first read; a null result from the provider becomes an empty string.
     */
    val bgImage: String by lazy { BgImageProvider(properties).appendScreenSizeQuery() ?: "" }

    fun impression() = executeCall { PromotionManager.promotionApi.impression(id, actionGroupId) }

    fun dismiss() =
        executeCall {
            interactionsHandler.addInteraction(
                IntervalType.Dismiss(
                    id,
                    properties?.rf_settings_dismiss_interval
                )
            )
            PromotionManager.promotionApi.dismiss(id, actionGroupId, "dismiss")
        }

    fun decline() =
        executeCall {
            interactionsHandler.addInteraction(
                IntervalType.Dismiss(
                    id,
                    properties?.rf_settings_decline_interval
                )
            )
            PromotionManager.promotionApi.dismiss(id, actionGroupId, "decline")
        }

    fun timeout() = executeCall { PromotionManager.promotionApi.dismiss(id, actionGroupId, "timeout") }

    fun holdout() {
        GlobalScope.launch(Dispatchers.Main) {
            val data = PromotionManager.promotionApi.holdout(id, actionGroupId)
            // A null or unsuccessful response stores no key.
            if (data != null && data.success) {
                LocalStorage.createHoldOutKey(id)
            }
        }
    }

    fun click() =
        executeCall {
            interactionsHandler.addInteraction(
                IntervalType.Dismiss(
                    id,
                    properties?.rf_settings_accept_interval
                )
            )
            PromotionManager.promotionApi.goal(id, actionGroupId, acceptType = "accept")
        }

    /**
     * Unlike click, this records no interaction interval.
     */
    fun click2() =
        executeCall {
            PromotionManager.promotionApi.goal(id, actionGroupId, acceptType = "accept2")
        }

    /**
     * Launched in GlobalScope on the default dispatcher, so each call returns at once, outlives
     * any screen, and separate calls may finish in any order.
     */
    private fun executeCall(call: suspend () -> Unit) {
        GlobalScope.launch(block = PromptExecuteCallClosure(call))
    }
}
