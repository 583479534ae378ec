/*
 * Renders a Block's assets as square cards, showing assets flagged isBanner as banner ad rows
 * instead. getItemViewType returns 2 for banners and 0 otherwise, onCreateViewHolder builds the
 * matching holder, and onBindViewHolder casts by the holder's itemViewType before binding. Card
 * rows take their colors from the block, except the play icon background, which comes from
 * CustomizationConfig's accent color. Tapping a card opens it with the block's style and the full
 * asset id list.
 */
package com.callavia.android.feed.adapter

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.callavia.android.appsetup.config.CustomizationConfig
import com.callavia.android.databinding.CardSquareBinding
import com.callavia.android.databinding.ItemBannerAdBinding
import com.callavia.android.feed.model.Block
import com.callavia.android.feed.viewholders.BannerViewHolder
import com.callavia.android.utilities.dpToPx
import com.callavia.android.utilities.isDeviceTablet
import com.callavia.android.utilities.loadImageFromUrl
import com.callavia.android.utilities.openAsset
import java.util.Locale

class SquareCardAdapter(private val block: Block) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    class SquareCardHolder(val binding: CardSquareBinding) :
        RecyclerView.ViewHolder(binding.root)

    // View type 2 is a banner slot, 0 a square card
    override fun getItemViewType(position: Int): Int {
        return if (block.assets[position].isBanner) 2 else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only viewType 2 creates a BannerViewHolder; every other value gets a SquareCardHolder,
        // which the cast in onBindViewHolder expects.
        return if (viewType == 2) {
            BannerViewHolder(ItemBannerAdBinding.inflate(LayoutInflater.from(parent.context),parent,false))
        } else {
            SquareCardHolder(
                CardSquareBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }

    override fun getItemCount(): Int {
        return block.assets.size
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // A banner row ignores the asset's content and binds only the block-level bannerAdUnit.
        if (viewHolder.itemViewType == 2) {
            (viewHolder as BannerViewHolder).bindViewHolder(block.bannerAdUnit)
        } else {
            val cardData = block.assets[position]
            with((viewHolder as SquareCardHolder).binding) {
                // The width is forced to 240dp in pixels only on tablets; elsewhere the layout's
                // own width stays, because the assignment is skipped rather than reset.
                if (root.context.isDeviceTablet())
                    root.layoutParams.width = dpToPx(240f, root.context)
                root.backgroundTintList = ColorStateList.valueOf(block.backgroundColor)
                root.strokeWidth = 3
                root.strokeColor = block.cardOutlineColor
                tvTitle.text = cardData.title
                tvTitle.setTextColor(block.textColor)
                ivResourceUrl.loadImageFromUrl(cardData.imageUrl)
                playIconImageView.setBackgroundColor(CustomizationConfig.getBlockAccentColor())
                playIconImageView.visibility =
                    if (cardData.assetIcon == "video") View.VISIBLE else View.GONE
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

                // The listener is replaced on each bind, so a recycled card opens the asset bound
                // last, together with the block style and every asset id in the block.
                root.setOnClickListener {
                    openAsset(
                        it.context,
                        cardData,
                        block.style,
                        this@SquareCardAdapter.block.assetIdArrayList
                    )
                }
            }
        }
    }
}
