package com.callavia.android.customviews

import android.os.SystemClock
import android.view.View

/**
 * Click listener that reports two clicks on the view within [doubleClickInterval] ms as a double click.
 */
abstract class DoubleClickListener(private val doubleClickInterval: Long = 300L) : View.OnClickListener {

    private var lastClickTime = 0L

    override fun onClick(v: View) {
        val clickTime = SystemClock.elapsedRealtime()
        if (clickTime - lastClickTime < doubleClickInterval) {
            lastClickTime = 0L
            onDoubleClick()
        } else {
            lastClickTime = clickTime
        }
    }

    abstract fun onDoubleClick()
}
