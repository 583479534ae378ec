package com.obdevik.promotion

/**
 * Represents the possible result codes for a promotion operation.
 *
 * - timerExpired: The promotion timer has expired.
 * - declined: The promotion was declined.
 * - abort: The promotion was aborted.
 * - accepted: The promotion was accepted.
 * - notApplicable: The promotion is not applicable.
 * - notSupported: The promotion is not supported.
 * - disabled: The promotion is disabled.
 * - holdout: The promotion is in a holdout state.
 */
enum class PromotionResultCode {
    timerExpired,
    declined,
    abort,
    /**
     * The ping closure reports accepted once, on the first ping whose configs carry a ping
     * frequency.
     */
    accepted,
    notApplicable,
    notSupported,
    disabled,
    holdout
}
