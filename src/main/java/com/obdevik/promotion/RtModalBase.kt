/*
 * Dialog base for promotion modals. showDialog stores the path and the completion callback. The
 * report methods then send dismiss, goal and impression calls for that path through
 * PromotionManager.promotionApi in GlobalScope coroutines, and they are skipped while the path or
 * its id is null.
 */
package com.obdevik.promotion

import android.app.Dialog
import android.content.Context
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

open class RtModalBase(content: Context) : Dialog(content) {

    /**
     * Set only by showDialog, so reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onComplete: (result: PromotionResult) -> Unit
    var path: PathItem? = null
    var deeplink: Map<String, String> = emptyMap<String, String>()

    open fun showDialog(action: PathItem?, onComplete: (result: PromotionResult) -> Unit) {
        this.onComplete = onComplete
        this.path = action
    }

    fun reportDismiss(reason: String){
        path?.id?.let {
            GlobalScope.launch {
                PromotionManager.promotionApi.dismiss(it, path?.action_group_id, reason)
            }
        }
    }

    fun goal(acceptType: String? = null){
        path?.id?.let {
            GlobalScope.launch {
                PromotionManager.promotionApi.goal(it, path?.action_group_id, acceptType = acceptType)
            }
        }
    }

    fun impression(){
        path?.id?.let {
            GlobalScope.launch {
                PromotionManager.promotionApi.impression(it, path?.action_group_id)
            }
        }
    }

    /**
     * A null timeout becomes "VISIT", and any non-null value is returned unchanged.
     */
    fun orDefaultTimeout(timeout: String?) : String = timeout ?: "VISIT"
}
