/*
 * Logs error messages and optional throwables under a single fixed tag.
 */
package com.obdevik.promotion.utils

import android.util.Log

object Logger {
    private const val TAG = "PromotionApi"

    fun e(message: String, throwable: Throwable? = null) {
        Log.e(TAG, message, throwable)
    }
}
