/*
 * Tags a prompt id and an optional interval string with the kind of response: decline, accept or
 * dismiss.
 */
package com.obdevik.promotion.model

/**
 * Because the class is sealed, a when over these three cases needs no else branch.
 */
sealed class IntervalType(open val promptId: String, open val interval: String?) {
    data class Decline(override val promptId: String, override val interval: String?) : IntervalType(promptId, interval)
    data class Accept(override val promptId: String, override val interval: String?) : IntervalType(promptId, interval)
    data class Dismiss(override val promptId: String, override val interval: String?) : IntervalType(promptId, interval)
}
