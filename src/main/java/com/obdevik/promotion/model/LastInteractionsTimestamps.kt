/*
 * Keeps one mutable, nullable timestamp string per interaction kind, each starting null.
 */
package com.obdevik.promotion.model

data class LastInteractionsTimestamps(
    var lastInteractionDecline: String? = null,
    var lastInteractionAccept: String? = null,
    var lastInteractionDismiss: String? = null
)
