package com.obdevik.promotion

/**
 * Represents the result of a promotion operation.
 */
data class PromotionResult(
    val code: PromotionResultCode,
    val value: Map<String, String>? = null,
    val meta: Map<String, Any>? = null
)
