/*
 * Holds a single button width as a plain integer value.
 */
package com.obdevik.promotion.model

internal data class ButtonSize(val width: Int)
