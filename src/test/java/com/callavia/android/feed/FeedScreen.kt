package com.callavia.android.feed

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.callavia.android.AppHost
import com.callavia.android.R
import java.time.Duration
import org.robolectric.Shadows.shadowOf

// What a reader sees of a feed and taps in it (the feed, section, weather and election tests)
object FeedScreen {
    // The texts of a feed's blocks as they scroll by, from the top down, as a reader sees them
    fun texts(blocks: RecyclerView): List<String> {
        // A linked set keeps the first-seen order and drops texts that show again after a scroll.
        val seen = linkedSetOf<String>()
        do {
            seen += shown(blocks)
            // Half a screen per step means no block is skipped between two reads.
            blocks.scrollBy(0, blocks.height / 2)
            settle()
        } while (blocks.canScrollVertically(1))
        // The last position is read after the loop, since the loop stops as soon as it can't
        // scroll further down.
        seen += shown(blocks)
        // Scrolling back to the top lets a later tap or read start where a reader would.
        blocks.scrollToPosition(0)
        settle()
        return seen.toList()
    }

    fun shown(view: View): List<String> =
        AppHost.views(view).filterIsInstance<TextView>().filter { it.isShown && it.text.isNotBlank() }.map { it.text.toString().trim() }

    // Taps the nearest clickable view around a shown text (its card, row or button), scrolling a feed down to it
    fun tap(root: View, text: String) {
        val find = { AppHost.views(root).filterIsInstance<TextView>().firstOrNull { it.isShown && it.text.toString().trim() == text } }
        (root as? RecyclerView)?.let { list ->
            list.scrollToPosition(0)
            settle()
            // Scrolling stops at the text or at the bottom; a text never found fails on the next
            // line.
            while (find() == null && list.canScrollVertically(1)) {
                list.scrollBy(0, list.height / 2)
                settle()
            }
        }
        var view: View = find() ?: throw AssertionError("$text not on screen")
        // This climbs to the nearest clickable ancestor, as a reader's tap on a card would.
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
        settle()
    }

    // The titles of a list's cards, each scrolled into view in turn, first to last
    fun titles(list: RecyclerView): List<String> = (0 until list.adapter!!.itemCount).mapNotNull { i ->
        list.scrollToPosition(i)
        settle()
        // A position without a holder or without a titleTextView is left out, so the list can be
        // shorter than itemCount.
        list.findViewHolderForAdapterPosition(i)?.itemView?.findViewById<TextView>(R.id.titleTextView)?.text?.toString()
    }.also { list.scrollToPosition(0); settle() }

    // Lets the main looper's clock run on a little, frame by frame: layout passes, animations, posted work
    fun settle(ms: Long = 100) = repeat((ms / 16).toInt()) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) }
}
