/*
 * Lays out feed cards in a grid where banner cards span a whole row. During construction it first
 * pulls the banners out of the card list and reinserts them at evenly spaced positions, changing
 * the passed-in list in place.
 */
package com.callavia.android.customviews

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import com.callavia.android.feed.model.Card

class GridAdLayoutManager(context: Context?, spanCount: Int, val cards: MutableList<Card>) : GridLayoutManager(context, spanCount) {

    init {
        moveBanners()

        spanSizeLookup = object : SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return when (position < cards.size) {
                    true -> if (cards[position].isBanner) spanCount else 1
                    // Positions beyond the list take no span.
                    false -> 0
                }
            }
        }
    }

    private fun moveBanners() {
        val ads = mutableListOf<Card>()
        val size = cards.size
        var firstAdIndex = 0

        // Identify and remove ads from the card list
        cards.toList().forEachIndexed { index, card ->
            if (card.isBanner) {
                cards.remove(card)
                ads.add(card)
                if (firstAdIndex == 0) firstAdIndex = index
            }
        }

        if (ads.isNotEmpty()) {
            // Find the first multiple of spanCount at or after the first ad index
            val firstRowStartAtAd = (0..size step spanCount).find { it >= firstAdIndex } ?: 0
            val step = firstRowStartAtAd + 1

            // Reinsert ads at appropriate calculated positions
            for (i in -1..size step step) {
                if (i > 0 && i < cards.size && ads.isNotEmpty()) {
                    cards.add(i, ads.removeAt(0))
                }
            }
            if (ads.isNotEmpty()) cards.addAll(ads)
        }
    }

}
