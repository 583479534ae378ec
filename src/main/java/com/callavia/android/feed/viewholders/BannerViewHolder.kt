/*
 * Loads one Google Ad Manager banner into the holder's container. It loads nothing for ad-free
 * users or an empty unit id. The ad view is added to the container only when the loader delivers
 * it.
 */
package com.callavia.android.feed.viewholders

import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.formats.AdManagerAdViewOptions
import com.callavia.android.databinding.ItemBannerAdBinding
import com.callavia.android.user.UserProfile
import com.callavia.android.utilities.getAdRequest

class BannerViewHolder(val binding: ItemBannerAdBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bindViewHolder(unitId: String, pos: String = "") {
        // An ad view already in the container skips the load, so rebinding the same holder never
        // stacks a second banner.
        if (!UserProfile.isAdsFreeExperience && unitId.isNotEmpty() &&
            binding.rlBanner.childCount == 0
        ) {
            val builder = AdLoader.Builder(binding.root.context, unitId)
                .forAdManagerAdView({ adView ->
                    adView.layoutParams = RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                    )
                    binding.rlBanner.addView(adView)
                }, AdSize.BANNER, AdSize(300, 50), AdSize.MEDIUM_RECTANGLE)
                .withAdManagerAdViewOptions(AdManagerAdViewOptions.Builder().build())

            val adLoader = builder.build()
            // Without a position the shared request from getAdRequest is used. Otherwise a request
            // tags "pos" as custom targeting and adds the user's publisher-provided id.
            if (pos.isEmpty())
                adLoader.loadAd(getAdRequest())
            else {
                adLoader.loadAd(
                    AdManagerAdRequest.Builder().addCustomTargeting("pos", pos)
                        .setPublisherProvidedId(UserProfile.getUserPPID()).build()
                )
            }
        }
    }
}
