/*
 * Turns one Block's assets into mixed RecyclerView rows: video cards with an inline player, banner
 * ad rows, and audio headline cards with a thumbnail. getItemViewType maps each asset's assetType
 * string to a number, and onCreateViewHolder inflates the layout for that number. onBindViewHolder
 * then switches on holder.itemViewType and fills the row from the card and the block's colours.
 * Video playback goes through VideoPlayerView with a paywall check from the activity-scoped
 * MainViewModel, and audio rows hand the block's audio cards to that same ViewModel. Bookmark
 * buttons toggle state in DbUtil and repaint their own icon.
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
import com.callavia.android.databinding.CardHeadlineWithPreviewBinding
import com.callavia.android.databinding.ItemBannerAdBinding
import com.callavia.android.databinding.ItemVideoCardBinding
import com.callavia.android.db.DbUtil
import com.callavia.android.feed.model.Block
import com.callavia.android.feed.viewholders.BannerViewHolder
import com.callavia.android.mainactivity.MainViewModel
import com.callavia.android.mediaplayer.VideoPlayerView
import com.callavia.android.utilities.activity
import com.callavia.android.utilities.PromptUtil
import com.callavia.android.utilities.share
import com.callavia.android.utilities.loadImageFromUrl
import java.util.Locale

class BlockPlayerAdapter(val block: Block) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return block.assets.size
    }

    override fun getItemViewType(position: Int): Int {
        // For example, assetTypes video, banner and podcast give 1, 2 and -1. The unknown -1 then
        // falls into the else branches below and is shown as an audio card, just like 0.
        return when (block.assets[position].assetType) {
            "video" -> 1
            "audio" -> 0
            "banner" -> 2
            else -> -1
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Only 1 and 2 get dedicated layouts; 0, -1 and any other value use the
        // headline-with-preview card held by AudioViewHolder.
        return when (viewType) {
            1 -> {
                val binding = ItemVideoCardBinding.inflate(inflater, parent, false)
                VideoViewHolder(binding)
            }
            2 -> {
                val binding = ItemBannerAdBinding.inflate(inflater, parent, false)
                BannerViewHolder(binding)
            }
            else -> {
                val binding = CardHeadlineWithPreviewBinding.inflate(inflater, parent, false)
                AudioViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val card = block.assets[position]
        // Switching on holder.itemViewType keeps binding consistent with the layout chosen at
        // create time, so each cast below matches the holder built in onCreateViewHolder.
        when (holder.itemViewType) {
            1 -> {
                val videoViewHolder = holder as VideoViewHolder
                val binding = videoViewHolder.binding
                //Set colors
                holder.itemView.setBackgroundColor(block.backgroundColor)

                binding.tvTitle.text = card.title
                binding.tvTitle.setTextColor(block.textColor)

                // The source line is hidden when empty, but its text and colour are still set each
                // time, so a recycled row never keeps a previous card's source.
                binding.tvSource.visibility = if (card.source.isNotEmpty()) View.VISIBLE else View.GONE
                binding.tvSource.text = card.source
                binding.tvSource.setTextColor(block.textColor)

                val model = ViewModelProvider(binding.root.activity()).get(
                    MainViewModel::class.java)
                // The interceptor lets VideoPlayerView ask before proceeding. showPaywallIfNeeded
                // returns true when it shows a paywall for this card, and canProceed then returns
                // false.
                binding.videoView.setData(card, object : VideoPlayerView.ClickInterceptor {
                    override fun canProceed(): Boolean {
                        val showPayWall = model.showPaywallIfNeeded(card)

                        return !showPayWall
                    }
                })
                CustomizationConfig.setBadgeIfNeeded(binding.ivBadge, card)

                binding.bShare.setOnClickListener { card.share(binding.root.context) }
                binding.bShare.setImageTintList(
                        ColorStateList.valueOf(CustomizationConfig.blockSecondaryColor)
                )

                binding.bBookmark.setImageTintList(
                    ColorStateList.valueOf(
                        CustomizationConfig.blockSecondaryColor)
                )

                binding.bBookmark.setImageResource(
                    if (DbUtil.isBookmarked(card.uuid)) R.drawable.bookmark_fill else R.drawable.bookmark
                )
                // Toggles the stored bookmark, then reads DbUtil again to repaint only this
                // button's icon without rebinding the row.
                binding.bBookmark.setOnClickListener {
                    PromptUtil.triggerObdeVikPrompt(it.context, "asset_card_bookmark")

                    DbUtil.toggleBookmark(card)

                    binding.bBookmark.setImageResource(
                        if (DbUtil.isBookmarked(card.uuid)) R.drawable.bookmark_fill else R.drawable.bookmark
                    )
                }
            }
            2 -> {
                (holder as BannerViewHolder).bindViewHolder(block.bannerAdUnit)
            }
            else -> {
                val audioViewHolder = holder as AudioViewHolder
                val binding = audioViewHolder.binding
                holder.itemView.backgroundTintList = ColorStateList.valueOf(block.backgroundColor)
                binding.root.strokeWidth = 3
                binding.root.strokeColor = block.cardOutlineColor
                // The thumbnail's shape comes from CustomizationConfig for this particular block.
                binding.imageView.setShapeAppearanceModel(CustomizationConfig.getThumbShapeAppearanceModel(block, binding.root.context))


                // The ViewModel is looked up at click time from the activity hosting the row, then
                // given the block's audio cards and the tapped card.
                holder.itemView.setOnClickListener {
                    val model = ViewModelProvider(binding.root.activity()).get(
                        MainViewModel::class.java)
                    model.setAudioPlayer(block.audioPlayerCards, card)
                }

                binding.titleTextView.text = card.title
                binding.titleTextView.setTextColor(block.textColor)
                // Visibility depends on whether flags is empty, but the colour and text below are
                // set either way.
                binding.flagTextView.visibility =
                    if (card.flags.isNotEmpty()) View.VISIBLE else View.GONE
                binding.flagTextView.setBackgroundColor(card.flagColor)
                // Locale.ROOT makes the upper-casing independent of the device language.
                binding.flagTextView.text = card.flags.uppercase(Locale.ROOT)
                binding.sourceTextView.visibility =
                    if (card.source.isNotEmpty()) View.VISIBLE else View.GONE
                binding.sourceTextView.text = card.source
                binding.sourceTextView.setTextColor(block.textColor)

                binding.dateTextView.text = CustomizationConfig.formatBlockDate(binding.root.context, card.date)
                binding.dateTextView.setTextColor(block.textColor)

                // Every audio row shows the speaker icon on the block's accent colour.
                binding.playIconImageView.visibility = View.VISIBLE
                binding.playIconImageView.setImageResource(R.drawable.ic_speaker)
                binding.playIconImageView.setBackgroundColor(block.accentColor)

                // The card's thumbnail URL is loaded into the image, with R.drawable.audio_bg
                // passed as the second argument.
                binding.imageView.loadImageFromUrl(card.thumbnail, R.drawable.audio_bg)
                CustomizationConfig.setBadgeIfNeeded(binding.ivBadge, card)

                binding.shareButton.setOnClickListener { card.share(binding.root.context) }
                binding.shareButton.setImageTintList(
                        ColorStateList.valueOf(CustomizationConfig.blockSecondaryColor)
                )

                binding.saveButton.setImageTintList(
                    ColorStateList.valueOf(
                        CustomizationConfig.blockSecondaryColor)
                )
                binding.saveButton.setImageResource(
                    if (DbUtil.isBookmarked(card.uuid)) R.drawable.bookmark_fill else R.drawable.bookmark
                )
                binding.saveButton.setOnClickListener {
                    PromptUtil.triggerObdeVikPrompt(it.context, "asset_card_bookmark")

                    DbUtil.toggleBookmark(card)

                    binding.saveButton.setImageResource(
                        if (DbUtil.isBookmarked(card.uuid)) R.drawable.bookmark_fill else R.drawable.bookmark
                    )
                }
            }
        }
    }

    /**
     * Both holders only keep their binding so that onBindViewHolder can reach the row's views.
     */
    class VideoViewHolder(val binding: ItemVideoCardBinding) : RecyclerView.ViewHolder(binding.root)

    class AudioViewHolder(val binding: CardHeadlineWithPreviewBinding) :
        RecyclerView.ViewHolder(binding.root)
}
