/*
 * Binds a pinned-content block: an optional styled title, a horizontal list of pinned items and a
 * banner ad slot. The ad slot is rebuilt on every bind. Earlier banners are torn down first, so a
 * recycled holder never stacks them.
 */
package com.callavia.android.feed.viewholders

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.callavia.android.appsetup.config.MonetizationConfig
import com.callavia.android.databinding.BlockPinnedContentBinding
import com.callavia.android.feed.adapter.PinnedContentAdapter
import com.callavia.android.feed.model.Block
import com.callavia.android.user.UserProfile
import com.callavia.android.utilities.adRequest
import androidx.recyclerview.widget.RecyclerView

class PinnedContentViewHolder(
    val binding: BlockPinnedContentBinding
) : RecyclerView.ViewHolder(binding.root), MainFeedViewHolder {

    override fun bindViewHolder(block: Block) {
        // An empty title hides the header entirely, and its colours are applied only when it is
        // shown.
        if (block.title.isNotEmpty()) {
            binding.tvTitle.visibility = View.VISIBLE
            binding.tvTitle.text = block.title
            binding.tvTitle.setTextColor(block.textColor)
            binding.tvTitle.setBackgroundColor(block.backgroundColor)
        } else {
            binding.tvTitle.visibility = View.GONE
        }
        binding.rvPinned.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
        binding.rvPinned.adapter = PinnedContentAdapter(block)

        // A banner shows only when the display mode is exactly "assets" or "blocks" and the user
        // lacks the ads-free experience. For example, mode "blocks" with ads-free on hides the
        // slot.
        if ((MonetizationConfig.bannerAdIntervalDisplay == "assets" || MonetizationConfig.bannerAdIntervalDisplay == "blocks") && !UserProfile.isAdsFreeExperience) {
            binding.adView.visibility = View.VISIBLE

            // Destroys each earlier AdView before removing it, so the container ends up holding
            // only the banner created below.
            for (i in 0 until binding.adView.childCount) {
                (binding.adView.getChildAt(i) as? AdView)?.destroy()
            }
            binding.adView.removeAllViews()

            val adView = AdView(itemView.context)
            adView.setAdSize(AdSize.BANNER)
            adView.adUnitId = MonetizationConfig.bannerAdUnit
            adView.loadAd(adRequest)

            binding.adView.addView(adView)
        } else {
            binding.adView.visibility = View.GONE
        }
    }
}
