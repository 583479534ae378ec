/*
 * Computes pop-up and button-container dimensions from the window size and a server size label.
 * Each read of containerSize picks a fraction of the window, shapes the pop-up for TV or non-TV,
 * then derives paddings and a button max width from that size. Window dimensions are read once,
 * lazily.
 */
package com.obdevik.promotion.logic

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.util.Size
import com.obdevik.promotion.model.ButtonSize
import com.obdevik.promotion.model.ButtonsContainerSize
import com.obdevik.promotion.model.PopUpSize
import com.obdevik.promotion.utils.ScreenSize
import java.util.Locale
import kotlin.math.min

class PopUpSizeProvider(
    private val context: Context,
    private val serverPopUpSize: String?
) {

    private val windowWidth by lazy { ScreenSize.windowWidth }
    private val windowHeight by lazy { ScreenSize.windowHeight }

    internal val containerSize: PopUpSize get() {
        val smallerSide = min(windowWidth, windowHeight)
        val sidePercent = getPopUpSidePercent()
        val manager = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        // TV mode comes from the system UI mode service, not from ScreenSize.
        val isTv = manager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
        val popUpWidth: Int
        val popUpHeight: Int
        // On TV the width follows the full window width and the height is 75% of it, e.g. 1920
        // wide at medium gives 1267x950; elsewhere a square fits the shorter side.
        if (isTv) {
            popUpWidth = (windowWidth * sidePercent).toInt()
            popUpHeight = (popUpWidth * POP_UP_HEIGHT_TV_PERCENT).toInt()
        } else {
            popUpWidth = (smallerSide * sidePercent).toInt()
            popUpHeight = popUpWidth
        }
        return PopUpSize(
            Size(popUpWidth, popUpHeight),
            getButtonsContainerSize(popUpWidth, popUpHeight)
        )
    }

    private fun getPopUpSidePercent(): Double {
        // Case-insensitive; null or unknown labels fall back to the largest fraction, 0.75.
        return when (serverPopUpSize?.lowercase(Locale.getDefault())) {
            "small" -> 0.5
            "medium" -> 0.66
            else -> 0.75
        }
    }

    private fun getButtonsContainerSize(popUpWidth: Int, popUpHeight: Int): ButtonsContainerSize {
        // Horizontal padding scales with width and vertical with height; toInt truncates toward
        // zero.
        val paddingH = (popUpWidth * BUTTONS_CONTAINER_PADDING_H_PERCENT).toInt()
        val paddingV = (popUpHeight * BUTTONS_CONTAINER_PADDING_V_PERCENT).toInt()
        return ButtonsContainerSize(
            paddingH,
            paddingV,
            getButtonSize(popUpWidth)
        )
    }

    private fun getButtonSize(popUpWidth: Int): ButtonSize {
        val maxWidth = (popUpWidth * BUTTON_MAX_WIDTH_PERCENT).toInt()
        return ButtonSize(maxWidth)
    }

    companion object {

        private const val POP_UP_HEIGHT_TV_PERCENT = 0.75

        private const val BUTTONS_CONTAINER_PADDING_H_PERCENT = 0.05
        private const val BUTTONS_CONTAINER_PADDING_V_PERCENT = 0.02

        private const val BUTTON_MAX_WIDTH_PERCENT = 0.25
    }
}
