/*
 * Shows each card in a Block's assets as one RecyclerView row, either a banner ad row or a
 * detailed asset row. getItemViewType picks the row kind from the card's isBanner flag.
 * onCreateViewHolder inflates the matching binding for that kind, and onBindViewHolder casts the
 * holder back using the same rule. Asset rows take their colors from the block and from
 * CustomizationConfig, hold a nested RelatedContentAdapter, and read and toggle bookmark state
 * through DbUtil, redrawing the row after each toggle.
 */
package com.callavia.android.feed.adapter

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.callavia.android.R
import com.callavia.android.appsetup.config.CustomizationConfig
import com.callavia.android.databinding.CardExtendedDetailsBinding
import com.callavia.android.databinding.ItemBannerAdBinding
import com.callavia.android.db.DbUtil
import com.callavia.android.feed.model.Block
import com.callavia.android.feed.model.Card
import com.callavia.android.feed.viewholders.BannerViewHolder
import com.callavia.android.utilities.loadImageFromUrl
import com.callavia.android.utilities.openAsset
import com.callavia.android.utilities.share
import com.callavia.android.utilities.PromptUtil

import java.util.Locale

/**
 * Adapter for the Extended Details Card
 */
class ExtendedDetailsCardAdapter(val block: Block) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Type 1 comes from getItemViewType for banner cards; any other value, including 0, gives
        // an asset row.
        if (viewType == 1) {
            val binding = ItemBannerAdBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return BannerViewHolder(binding)
        } else {
            val binding = CardExtendedDetailsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ExtendedAssetViewHolder(binding)
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The card is read before the type check, even for banner rows, so position must fall
        // within block.assets.
        val card: Card = block.assets[position]
        if (getItemViewType(position) == 1) {
            // This cast holds because onCreateViewHolder built the holder from the same view type
            // for this position.
            val bannerViewHolder = viewHolder as BannerViewHolder
            bannerViewHolder.bindViewHolder(block.bannerAdUnit)
        } else {
            val holder = viewHolder as ExtendedAssetViewHolder
            holder.binding.apply {
                root.setBackgroundColor(block.backgroundColor)
                tvTitle.text = card.title
                tvTitle.setTextColor(block.textColor)
                tvRelatedCoverage.setTextColor(block.textColor)
                tvRelatedCoverage.setBackgroundColor(block.accentColor)
                bShare.imageTintList = ColorStateList.valueOf(CustomizationConfig.blockSecondaryColor)
                bSave.imageTintList = ColorStateList.valueOf(CustomizationConfig.blockSecondaryColor)

                // An empty source always hides the label; otherwise CustomizationConfig decides
                // its visibility, so it may still be hidden.
                if (card.source.isEmpty()) {
                    tvSource.visibility = View.GONE
                } else {
                    tvSource.visibility = CustomizationConfig.blockSourceVisibility
                    tvSource.text = card.source
                    tvSource.setTextColor(block.textColor)
                }

                ivImage.loadImageFromUrl(card.imageUrl)

                // The related coverage header shows only when the card has related content.
                tvRelatedCoverage.visibility = if (card.relatedContent.isEmpty()) View.GONE else View.VISIBLE
                // The match ignores case, so an icon of "Video" or "VIDEO" also shows the play
                // overlay.
                ivPlay.visibility = if (card.assetIcon.equals("video", true)) View.VISIBLE else View.GONE

                if (card.flags.isEmpty()) {
                    tvFlag.visibility = View.GONE
                } else {
                    tvFlag.visibility = View.VISIBLE
                    tvFlag.setBackgroundColor(card.flagColor)
                    tvFlag.text = card.flags.uppercase(Locale.getDefault())
                }

                // A new layout manager and adapter are set on every bind because a recycled holder
                // may now show a different card.
                rvRelatedContent.layoutManager = LinearLayoutManager(root.context)
                rvRelatedContent.adapter = RelatedContentAdapter(card.relatedContent, block)

                CustomizationConfig.setBadgeIfNeeded(ivBadge, card)

                bShare.setOnClickListener {
                    card.share(root.context)
                }

                // The bookmark icon is read from storage on each bind, so it matches the stored
                // state whenever the row is redrawn.
                bSave.setImageResource(if (DbUtil.isBookmarked(card.uuid)) R.drawable.bookmark_fill else R.drawable.bookmark)
                bSave.setOnClickListener {
                    PromptUtil.triggerObdeVikPrompt(it.context, "asset_card_bookmark")
                    DbUtil.toggleBookmark(card)
                    // Rebinding the row reruns the icon lookup above, so the toggled state shows
                    // at once. The holder's current position is used, not the captured one, which
                    // may be stale.
                    notifyItemChanged(holder.absoluteAdapterPosition)
                }

                holder.itemView.setOnClickListener {
                    openAsset(root.context, card, block.style, block.assetIdArrayList)
                }
            }
        }
    }

    /**
     * Banner cards count too: each asset yields exactly one row.
     */
    override fun getItemCount(): Int {
        return block.assets.size
    }

    override fun getItemViewType(position: Int): Int {
        val card = block.assets[position]
        return if (card.isBanner) 1 else 0
    }

    class ExtendedAssetViewHolder(val binding: CardExtendedDetailsBinding) : RecyclerView.ViewHolder(binding.root)
}
