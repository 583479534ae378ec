/*
 * Renders a Block's assets as portrait cards in a RecyclerView and mixes in banner ad slots
 * wherever an asset is flagged isBanner. getItemViewType maps each position to type 2 or 0,
 * onCreateViewHolder inflates a BannerViewHolder or a PortraitCardHolder for that type, and
 * onBindViewHolder casts back by the same type before binding. A banner row binds only
 * block.bannerAdUnit. A card row reads its title, image, icon and flags from its asset and opens
 * the asset on tap.
 */
package com.callavia.android.feed.adapter

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.callavia.android.databinding.CardPortraitBinding
import com.callavia.android.databinding.ItemBannerAdBinding
import com.callavia.android.feed.model.Block
import com.callavia.android.feed.viewholders.BannerViewHolder
import com.callavia.android.utilities.dpToPx
import com.callavia.android.utilities.isDeviceTablet
import com.callavia.android.utilities.loadImageFromUrl
import com.callavia.android.utilities.openAsset
import java.util.Locale

class PortraitCardAdapter(val block: Block) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    class PortraitCardHolder(val binding: CardPortraitBinding) :
        RecyclerView.ViewHolder(binding.root)

    // View type 2 is a banner slot, 0 a portrait card
    override fun getItemViewType(position: Int): Int {
        if (block.assets[position].isBanner) return 2
        else return 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any viewType other than 2 yields a portrait card, so the casts in onBindViewHolder rely
        // on getItemViewType returning only 2 or 0.
        if (viewType == 2) {
            return BannerViewHolder(ItemBannerAdBinding.inflate(LayoutInflater.from(parent.context),parent,false))
        } else {
            return PortraitCardHolder(
                CardPortraitBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

    }

    override fun getItemCount(): Int = block.assets.size

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The holder's own view type decides the branch and matches the type the holder was
        // created for, so the casts below hold.
        if (viewHolder.getItemViewType() == 2) {
            (viewHolder as BannerViewHolder).bindViewHolder(block.bannerAdUnit)
        } else {
            var cardData = block.assets[position]
            with((viewHolder as PortraitCardHolder).binding) {
                // On tablets the card width is fixed at 240dp converted to pixels. On other
                // devices the inflated layout width is left unchanged, because the assignment is
                // skipped rather than reset.
                if (root.context.isDeviceTablet())
                    root.layoutParams.width = dpToPx(240f, root.context)
                root.backgroundTintList = ColorStateList.valueOf(block.backgroundColor)
                root.strokeWidth = 3
                root.strokeColor = block.cardOutlineColor
                tvTitle.text = cardData.title
                tvTitle.setTextColor(block.textColor)
                ivResourceUrl.loadImageFromUrl(cardData.imageUrl)
                playIconImageView.setBackgroundColor(block.accentColor)
                // Only an assetIcon of exactly "video" shows the play icon; any other value,
                // including an empty one, hides it.
                playIconImageView.visibility = if (cardData.assetIcon == "video") View.VISIBLE else View.GONE
                // An empty flags string hides the tag. Otherwise the tag shows the flags
                // upper-cased in the device locale on the asset's flagColor, so "new" becomes
                // "NEW".
                if (cardData.flags.isEmpty()) {
                    flagTextView.visibility = View.GONE
                } else {
                    flagTextView.visibility = View.VISIBLE
                    flagTextView.setBackgroundColor(cardData.flagColor)

                    flagTextView.text = cardData.flags.uppercase(Locale.getDefault())
                }
                root.setOnClickListener {
                    openAsset(
                        it.context,
                        cardData,
                        block.style,
                        this@PortraitCardAdapter.block.assetIdArrayList
                    )
                }
            }
        }

    }
}
