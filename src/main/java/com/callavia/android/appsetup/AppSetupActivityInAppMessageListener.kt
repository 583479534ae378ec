/*
 * Handles in-app message events, but only a taken action does anything. A non-empty action value
 * is rewritten into an article path, then handed to AppSetupActivityPostInAppMessageLink on an IO
 * coroutine.
 */
package com.callavia.android.appsetup

import io.customer.messaginginapp.type.InAppEventListener
import io.customer.messaginginapp.type.InAppMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AppSetupActivityInAppMessageListener internal constructor() : InAppEventListener {

    override fun messageShown(message: InAppMessage) {
    }

    override fun messageDismissed(message: InAppMessage) {
    }

    override fun errorWithMessage(message: InAppMessage) {
    }

    override fun messageActionTaken(message: InAppMessage, actionValue: String, actionName: String) {
        // Empty values are ignored. Example: "ab_c-12" becomes "abc?uuid=12", since underscores
        // are dropped first and then each hyphen becomes "?uuid=".
        if (actionValue.isNotEmpty()) {
            // Turn the action value into an article path with a uuid query
            val article = actionValue.replace("_", "").replace("-", "?uuid=")

            CoroutineScope(Dispatchers.IO).launch(
                block = AppSetupActivityPostInAppMessageLink(article)
            )
        }
    }
}
