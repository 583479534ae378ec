/*
 * Groups horizontal and vertical padding with the button size used inside.
 */
package com.obdevik.promotion.model

internal data class ButtonsContainerSize(
    val paddingH: Int,
    val paddingV: Int,
    val buttonSize: ButtonSize
)
