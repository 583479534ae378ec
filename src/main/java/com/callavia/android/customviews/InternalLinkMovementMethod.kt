/*
 * Sends the URL of a tapped link to a callback instead of opening it, and leaves every other touch
 * to LinkMovementMethod.
 */
package com.callavia.android.customviews

import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.MotionEvent
import android.widget.TextView

class InternalLinkMovementMethod(val listener: (String) -> Unit) : LinkMovementMethod() {
    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            var x = event.x.toInt()
            var y = event.y.toInt()

            // Converts the touch into text layout coordinates by removing padding and adding
            // scroll, so the character offset matches what was tapped.
            x -= widget.totalPaddingLeft
            y -= widget.totalPaddingTop

            x += widget.scrollX
            y += widget.scrollY

            val layout = widget.layout
            val line = layout.getLineForVertical(y)
            val off = layout.getOffsetForHorizontal(line, x.toFloat())

            val links = buffer.getSpans(off, off, URLSpan::class.java)
            if (links.isNotEmpty()) {
                // Only the first span at the offset is used.
                val url = links[0].url
                listener(url)
                return true
            }
        }
        return super.onTouchEvent(widget, buffer, event)
    }
}
