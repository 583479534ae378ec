/*
 * A text view that stops its parent from intercepting touches, so the text itself receives drags
 * and scrolls.
 */
package com.callavia.android.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

class ScrollableTextView : androidx.appcompat.widget.AppCompatTextView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Keep the parent from intercepting touches so the text can scroll
        parent.requestDisallowInterceptTouchEvent(true)
        // Touch handling then continues with the normal text view behavior.
        return super.onTouchEvent(event)
    }
}
