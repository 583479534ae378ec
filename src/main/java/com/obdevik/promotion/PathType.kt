/*
 * Maps each path kind to an integer code. supported defaults to false, and only four kinds set it
 * true.
 */
package com.obdevik.promotion

enum class PathType(val value: Int, val supported: Boolean = false) {
    ALL(-1),
    INVISIBLE(1),
    MODAL(2, true),
    INLINE(5),
    VIDEO(6, true),
    TEXT(7),
    VERTICAL(8),
    TILE(9),
    INTERSTITIAL(10, true),
    NOTIFICATION(11),
    EMAIL(12),
    BOTTOM_BANNER(13, true)
}
