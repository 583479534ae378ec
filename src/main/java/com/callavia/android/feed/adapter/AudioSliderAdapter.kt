/*
 * Turns the assets of one Block into RecyclerView rows. Each asset whose isBanner is set becomes a
 * banner ad row, and every other asset becomes a headline card with a sound icon. getItemViewType
 * picks the row kind, onCreateViewHolder inflates the matching binding, and onBindViewHolder fills
 * it from the card and the block's colours. Bookmark state is read from DbUtil on every bind.
 * Tapping a card hands the block's audio cards to the activity's MainViewModel.
 */
package com.callavia.android.feed.adapter

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.callavia.android.R
import com.callavia.android.appsetup.config.CustomizationConfig
import com.callavia.android.databinding.CardHeadlineBinding
import com.callavia.android.databinding.ItemBannerAdBinding
import com.callavia.android.db.DbUtil
import com.callavia.android.feed.model.Block
import com.callavia.android.feed.viewholders.BannerViewHolder
import com.callavia.android.mainactivity.MainViewModel
import com.callavia.android.utilities.activity
import com.callavia.android.utilities.PromptUtil
import com.callavia.android.utilities.share
import java.util.Locale

/**
 * Row count and row kinds come straight from block.assets, so adapter position n always refers to
 * block.assets[n].
 */
class AudioSliderAdapter(private val block: Block) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
     override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) : RecyclerView.ViewHolder {
         // View type 1 is what getItemViewType returns for banner assets; any other value,
         // including 0, builds an AudioSliderHolder.
         return if(viewType == 1) {
             val binding = ItemBannerAdBinding.inflate(LayoutInflater.from(parent.context), parent, false)
             BannerViewHolder(binding)
         }else{
             val binding = CardHeadlineBinding.inflate(LayoutInflater.from(parent.context), parent, false)
             AudioSliderHolder(binding)
         }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The card is fetched before the type check, so banner rows also index into block.assets
        // and need a matching entry there.
        val card = block.assets[position]

        if(getItemViewType(position) == 1)
        {
            (viewHolder as BannerViewHolder).bindViewHolder(block.bannerAdUnit)
        }
        else if (viewHolder is AudioSliderHolder) {
            viewHolder.binding.titleTextView.text = card.title
            viewHolder.binding.titleTextView.setTextColor(block.textColor)
            viewHolder.itemView.backgroundTintList = ColorStateList.valueOf(block.backgroundColor)
            viewHolder.binding.root.strokeWidth = 3
            viewHolder.binding.root.strokeColor = block.cardOutlineColor
            viewHolder.binding.ivSound.visibility = View.VISIBLE
            viewHolder.binding.ivSound.setColorFilter(block.textColor)

            // Empty flags hide the label; otherwise the flags are shown upper-cased with the
            // device's default locale on the card's flagColor.
            if (card.flags.isEmpty()) {
                viewHolder.binding.flagTextView.visibility = View.GONE
            } else {
                viewHolder.binding.flagTextView.visibility = View.VISIBLE
                viewHolder.binding.flagTextView.setBackgroundColor(card.flagColor)
                viewHolder.binding.flagTextView.text = card.flags.uppercase(Locale.getDefault())
            }
            if (card.source.isEmpty()) {
                viewHolder.binding.sourceTextView.visibility = View.GONE
            } else {
                // A non-empty source is not forced visible: its visibility comes from
                // CustomizationConfig.blockSourceVisibility, so configuration can still hide it.
                viewHolder.binding.sourceTextView.visibility = CustomizationConfig.blockSourceVisibility
                viewHolder.binding.sourceTextView.text = card.source
                viewHolder.binding.sourceTextView.setTextColor(block.textColor)
            }
            viewHolder.binding.dateTextView.text =
                CustomizationConfig.formatBlockDate(viewHolder.itemView.context, card.date)
            viewHolder.binding.dateTextView.setTextColor(block.textColor)
            CustomizationConfig.setBadgeIfNeeded(viewHolder.binding.ivBadge, card)


            viewHolder.binding.shareButton.setOnClickListener {
                card.share(viewHolder.itemView.context)
            }

            viewHolder.binding.shareButton.setImageTintList(
                    ColorStateList.valueOf(
                        CustomizationConfig.blockSecondaryColor)
            )

            viewHolder.binding.saveButton.setImageTintList(
                ColorStateList.valueOf(
                    CustomizationConfig.blockSecondaryColor)
            )

            // The icon mirrors the stored state at bind time: bookmark_fill when DbUtil reports
            // the uuid as bookmarked, bookmark otherwise.
            viewHolder.binding.saveButton.setImageResource(
                if (DbUtil.isBookmarked(card.uuid)) R.drawable.bookmark_fill else R.drawable.bookmark
            )
            // After toggling, notifyItemChanged makes RecyclerView rebind this row, which runs the
            // setImageResource above again and flips the icon to the new stored state.
            viewHolder.binding.saveButton.setOnClickListener {
                PromptUtil.triggerObdeVikPrompt(it.context, "asset_card_bookmark")

                DbUtil.toggleBookmark(card)

                notifyItemChanged(viewHolder.absoluteAdapterPosition)
            }

            // The ViewModel is scoped to the hosting activity, so all rows share the same
            // MainViewModel instance with the rest of that activity.
            val model = ViewModelProvider(viewHolder.itemView.activity()).get(
                MainViewModel::class.java)

            // The tap passes both the block's full list of audio player cards and the tapped card,
            // so the player gets the list and the item to start from.
            viewHolder.itemView.setOnClickListener {
                model.setAudioPlayer(block.audioPlayerCards, card)
            }
        }
    }

    override fun getItemCount() = block.assets.size

    /**
     * Returns 1 for banner assets and 0 for all others; onCreateViewHolder and onBindViewHolder
     * both test only for 1.
     */
    override fun getItemViewType(position: Int): Int {
        val card = block.assets[position]
        return if(card.isBanner)
            1
        else
            0
    }

    class AudioSliderHolder(val binding: CardHeadlineBinding): RecyclerView.ViewHolder(binding.root)
}
