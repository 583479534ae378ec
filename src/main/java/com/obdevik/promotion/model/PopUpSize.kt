/*
 * Pairs the pop-up's overall Android Size with its buttons container layout.
 */
package com.obdevik.promotion.model

import android.util.Size

internal data class PopUpSize(val size: Size, val buttonsContainerSize: ButtonsContainerSize)
