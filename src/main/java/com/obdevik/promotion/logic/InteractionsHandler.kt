/*
 * Records when a prompt was accepted, declined or dismissed and later decides whether it may show
 * again. addInteraction stores an interval end per type in LocalStorage, and isIntervalPassed
 * reads them back, clearing the record once none still blocks.
 */
package com.obdevik.promotion.logic

import com.obdevik.promotion.LocalStorage
import com.obdevik.promotion.model.IntervalType
import com.obdevik.promotion.model.LastInteractionsTimestamps

class InteractionsHandler {

    // Stores the end of the interval in millis, or ONCE to block the prompt for good.
    fun addInteraction(type: IntervalType) {
        // Blank, VISIT and non-numeric intervals store nothing; a number counts minutes, so "30"
        // at now=1000 ms stores "1801000".
        val actionIntervalStr = when {
            type.interval.isNullOrEmpty() -> return
            type.interval.equals(VISIT, true) -> return
            type.interval.equals(ONCE, true) -> ONCE
            else -> {
                val minutes = type.interval?.toIntOrNull() ?: return
                // Widened to Long before multiplying so large minute counts do not overflow Int.
                val intervalMillis = minutes.toLong() * TO_MILLIS
                val intervalEnd = TimeHelper.now + intervalMillis
                intervalEnd.toString()
            }
        }

        // Loads the existing record so the other two timestamps are kept.
        val lastInteractions = LocalStorage
            .getLastInteractions(type.promptId) ?: LastInteractionsTimestamps()

        when (type) {
            is IntervalType.Accept -> lastInteractions.lastInteractionAccept = actionIntervalStr
            is IntervalType.Decline -> lastInteractions.lastInteractionDecline = actionIntervalStr
            is IntervalType.Dismiss -> lastInteractions.lastInteractionDismiss = actionIntervalStr
        }
        LocalStorage.modifyLastInteractions(type.promptId, lastInteractions)
    }

    fun isIntervalPassed(promptId: String): Boolean {
        val lastInteractions = LocalStorage.getLastInteractions(promptId) ?: return true
        // Any ONCE marker or still-running end blocks the prompt; null, VISIT and unparsable
        // entries are skipped.
        listOf(
            lastInteractions.lastInteractionAccept,
            lastInteractions.lastInteractionDecline,
            lastInteractions.lastInteractionDismiss
        ).forEach { intervalEnd ->
            if (intervalEnd.isNullOrEmpty()) return@forEach
            if (intervalEnd.equals("VISIT", true)) return@forEach
            if (intervalEnd.equals(ONCE, true)) return false
            val res = intervalEnd.toLongOrNull() ?: return@forEach
            val now = TimeHelper.now
            if (now < res) return false
        }
        // Reached only when nothing blocks, so expired entries are removed rather than checked
        // again.
        clearInteractions(promptId)
        return true
    }

    private fun clearInteractions(id: String) {
        LocalStorage.modifyLastInteractions(id, null)
    }

    private companion object {
        private const val VISIT = "VISIT"
        private const val ONCE = "INF"
        private const val TO_MILLIS = 60 * 1000
    }
}
