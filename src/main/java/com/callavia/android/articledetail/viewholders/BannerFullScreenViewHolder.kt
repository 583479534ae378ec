package com.callavia.android.articledetail.viewholders

import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.gms.ads.formats.AdManagerAdViewOptions
import com.callavia.android.databinding.ItemBannerFullscreenAdBinding
import com.callavia.android.user.UserProfile
import com.callavia.android.utilities.getAdRequest

class BannerFullScreenViewHolder(val binding: ItemBannerFullscreenAdBinding, private val adListener: AdListener) : RecyclerView.ViewHolder(binding.root) {
    fun bindViewHolder(unitId: String) {
        if (!UserProfile.isAdsFreeExperience) {
            AdLoader.Builder(binding.root.context, unitId).withAdListener(adListener)
                .forAdManagerAdView({ ad: AdManagerAdView ->
                    val params = RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    ad.layoutParams = params
                    binding.rlBanner.addView(ad)
                }, AdSize.BANNER, AdSize(300, 50), AdSize.MEDIUM_RECTANGLE).withAdManagerAdViewOptions(
                    AdManagerAdViewOptions.Builder().build()
                ).build().loadAd(getAdRequest())
        }
    }
}
