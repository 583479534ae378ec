/*
 * Binds the assets of one Block into a list that mixes banner ad rows with article-style cards,
 * choosing the row type from each asset's isBanner flag. Banner rows go to BannerViewHolder with
 * the block's ad unit. Card rows fill in title, source, summary, timestamp, an optional flag
 * label, image and badge, and wire up share, bookmark and open actions. Colours come from the
 * block and from CustomizationConfig, and bookmark state is read from DbUtil on each bind and
 * toggled there on each tap. The block is fixed at construction, so each position indexes straight
 * into block.assets.
 */
package com.callavia.android.feed.adapter

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.callavia.android.R
import com.callavia.android.appsetup.config.CustomizationConfig
import com.callavia.android.databinding.CardMegaBinding
import com.callavia.android.databinding.ItemBannerAdBinding
import com.callavia.android.db.DbUtil
import com.callavia.android.feed.model.Block
import com.callavia.android.feed.viewholders.BannerViewHolder
import com.callavia.android.utilities.loadImageFromUrl
import com.callavia.android.utilities.openAsset
import com.callavia.android.utilities.PromptUtil
import com.callavia.android.utilities.share
import java.util.Locale

class MegaCardAdapter(val block: Block) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * 1 marks a banner and 0 a card; onCreateViewHolder relies on these same two values.
     */
    override fun getItemViewType(position: Int): Int {
        val card = block.assets[position]
        return if (card.isBanner) 1 else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 1) {
            val binding = ItemBannerAdBinding.inflate(LayoutInflater.from(parent.context),
                    parent, false)
            return BannerViewHolder(binding)
        } else {
            val binding = CardMegaBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return MegaCardViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val card = block.assets[position]
        // Dispatches on the holder's class, not the view type; a holder of any other class is left
        // unbound.
        if (holder is BannerViewHolder) {
            holder.bindViewHolder(block.bannerAdUnit)
        } else if (holder is MegaCardViewHolder) {
            holder.binding.apply {
                root.setBackgroundColor(block.backgroundColor)
                // The predicate strips leading and trailing characters up to and including the
                // space, such as tabs and newlines, so "\n Title \t" becomes "Title".
                tvTitle.text = card.title.trim { it <= ' ' }
                // An empty source always hides the label; a non-empty one leaves visibility to
                // CustomizationConfig, which may still hide it.
                if (card.source.isEmpty()) {
                    tvSource.visibility = View.GONE
                } else {
                    tvSource.visibility = CustomizationConfig.getBlockSourceVisibility()
                    tvSource.text = card.source
                }
                tvSummary.text = card.summary.trim { it <= ' ' }
                tvSummary.setTextColor(block.textColor)
                tvTimestamp.text = CustomizationConfig.formatBlockDate(root.context, card.date)
                tvTimestamp.setTextColor(block.textColor)
                // The label shows only when flags has text; it is uppercased with the device
                // locale and backed by the card's own flagColor.
                if (card.flags.isEmpty()) {
                    flagTextView.visibility = View.GONE
                } else {
                    flagTextView.visibility = View.VISIBLE
                    flagTextView.setBackgroundColor(card.flagColor)
                    flagTextView.text = card.flags.uppercase(Locale.getDefault())
                }
                (ivResourceUrl as ImageView).loadImageFromUrl(card.imageUrl)
                CustomizationConfig.setBadgeIfNeeded(ivBadge, card)
                shareButton.setOnClickListener { card.share(root.context) }
                shareButton.imageTintList = ColorStateList.valueOf(CustomizationConfig.getBlockSecondaryColor())
                saveButton.imageTintList = ColorStateList.valueOf(CustomizationConfig.getBlockSecondaryColor())
                // The icon is chosen from the stored bookmark state on every bind, so a recycled
                // view cannot keep another card's icon.
                saveButton.setImageResource(
                        if (DbUtil.isBookmarked(card.uuid)) {
                            R.drawable.bookmark_fill
                        } else {
                            R.drawable.bookmark
                        }
                )
                // The steps run in order: prompt, toggle the stored bookmark, then rebind this
                // position. The rebind re-reads isBookmarked, which swaps the icon.
                saveButton.setOnClickListener {
                    PromptUtil.triggerObdeVikPrompt(it.context, "asset_card_bookmark")
                    DbUtil.toggleBookmark(card)
                    notifyItemChanged(holder.getAbsoluteAdapterPosition()) // change the icon to the clicked state
                }
                // Opening passes the block's style and its asset id list along with the tapped
                // card.
                holder.itemView.setOnClickListener { openAsset(root.context, card, block.style, block.assetIdArrayList) }
            }
        }
    }

    override fun getItemCount() = block.assets.size

    class MegaCardViewHolder(val binding: CardMegaBinding) : RecyclerView.ViewHolder(binding.root)
}
