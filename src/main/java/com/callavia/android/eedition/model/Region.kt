/*
 * Describes a rectangle within a parent page and derives its position and size as fractions of the
 * scaled parent dimensions.
 */
package com.callavia.android.eedition.model

data class Region(
    val top: Int,
    val left: Int,
    val bottom: Int,
    val right: Int,
    val width: Int,
    val height: Int,
    val parentWidth: Int,
    val parentHeight: Int
) {

    // Parent dimensions are scaled by this factor before computing percentages
    private val scale = 0.36f
    /**
     * Example: left 36 with parentWidth 1000 gives 36 / (1000 * 0.36) = 0.1; each getter
     * recomputes on every read.
     */
    val leftPercent: Double
        get() = (left / (parentWidth.toDouble() * scale))
    /**
     * A parent dimension of zero makes these Double divisions yield Infinity or NaN instead of
     * throwing.
     */
    val topPercent: Double
        get() = (top / (parentHeight.toDouble() * scale))
    val widthPercent: Double
        get() = (width / (parentWidth.toDouble() * scale))
    val heightPercent: Double
        get() = (height / (parentHeight.toDouble() * scale))
}
