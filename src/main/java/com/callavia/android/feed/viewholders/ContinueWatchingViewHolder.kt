/*
 * Reuses the card block heading and accent, then hides the heading until the logged-in user's
 * recent playback markers arrive. The repository call runs in an IO coroutine and its result is
 * applied on the UI thread; only a non-empty list shows the heading and installs a horizontal
 * ContinueWatchingSliderCardAdapter.
 */
package com.callavia.android.feed.viewholders

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.callavia.android.databinding.BlockCardsBinding
import com.callavia.android.di.AppModule
import com.callavia.android.feed.adapter.ContinueWatchingSliderCardAdapter
import com.callavia.android.feed.model.Block
import com.callavia.android.user.UserProfile
import com.callavia.android.utilities.activity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ContinueWatchingViewHolder(override val binding: BlockCardsBinding) :
    CardsViewHolder(binding) {

    override fun bindViewHolder(block: Block) {
        super.bindViewHolder(block)
        // Hidden first, so a logged-out user or an empty marker list leaves no visible heading.
        binding.tvTitle.visibility = View.GONE
        // load the logged-in user's recent playback markers
        if(UserProfile.isLoggedIn()){
            CoroutineScope(Dispatchers.IO).launch {
                val recentMarkers = AppModule.getMainRepository(itemView.context).getRecentMarkers(UserProfile.getAuthToken())
                itemView.activity().runOnUiThread {
                    if(recentMarkers.isNotEmpty()) {
                        binding.tvTitle.visibility = View.VISIBLE
                        binding.rvCards.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
                        binding.rvCards.adapter = ContinueWatchingSliderCardAdapter(recentMarkers, block)
                    }
                }
            }
        }
    }
}
