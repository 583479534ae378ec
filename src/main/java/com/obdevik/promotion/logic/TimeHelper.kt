/*
 * Exposes the current wall-clock time in epoch milliseconds, read fresh on each access.
 */
package com.obdevik.promotion.logic

object TimeHelper {
    val now: Long
        get() = System.currentTimeMillis()
}
