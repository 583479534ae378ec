/*
 * Binds every asset of one Block to a single kind of video slider card, with no banner or other
 * view types. Card colors, outline and thumbnail shape come from the Block and
 * CustomizationConfig, while flags, source and badge come from each asset. A tap opens
 * VideoListActivity with the whole Block and the tapped position.
 */
package com.callavia.android.feed.adapter

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.callavia.android.appsetup.config.CustomizationConfig
import com.callavia.android.databinding.CardVideoSliderBinding
import com.callavia.android.feed.model.Block
import com.callavia.android.utilities.loadImageFromUrl
import com.callavia.android.videolist.VideoListActivity
import java.util.Locale

class VideoSliderCardAdapter(private val block: Block) :
    RecyclerView.Adapter<VideoSliderCardAdapter.VideoSliderHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoSliderHolder {
        return VideoSliderHolder(CardVideoSliderBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: VideoSliderHolder, position: Int) {
        val binding = holder.binding
        val card = block.assets[position]

        binding.root.backgroundTintList =
            ColorStateList.valueOf(block.backgroundColor)
        binding.root.strokeWidth = 3
        binding.root.strokeColor = block.cardOutlineColor
        binding.ivThumbnail.shapeAppearanceModel = CustomizationConfig.getThumbShapeAppearanceModel(block, holder.itemView.context)
        // The play button background uses the global CustomizationConfig.blockAccentColor, not the
        // Block's own accentColor.
        binding.ivPlay.setBackgroundColor(CustomizationConfig.blockAccentColor)
        // An empty source hides the label; otherwise CustomizationConfig.blockSourceVisibility
        // decides whether it shows.
        if (card.source.isEmpty()) {
            binding.tvSource.visibility = View.GONE
        } else {
            binding.tvSource.visibility = CustomizationConfig.blockSourceVisibility
            binding.tvSource.text = card.source
            binding.tvSource.setTextColor(block.textColor)
        }
        binding.tvTitle.text = card.title
        binding.tvTitle.setTextColor(block.textColor)
        binding.ivThumbnail.loadImageFromUrl(card.imageUrl)
        // The flag label appears only for non-empty flags, tinted with the card's flagColor and
        // uppercased in the default locale.
        if (card.flags.isEmpty()) {
            binding.tvFlag.visibility = View.GONE
        } else {
            binding.tvFlag.visibility = View.VISIBLE
            binding.tvFlag.setBackgroundColor(card.flagColor)
            binding.tvFlag.text = card.flags.uppercase(Locale.getDefault())
        }
        CustomizationConfig.setBadgeIfNeeded(binding.ivBadge, card)
        // The listener captures the position from this bind and passes it with the Block, so the
        // list activity can start on the tapped card.
        holder.itemView.setOnClickListener {
            VideoListActivity.newInstance(holder.itemView.context, block, position)
        }
    }

    override fun getItemCount(): Int {
        return block.assets.size
    }

    class VideoSliderHolder(val binding: CardVideoSliderBinding) : RecyclerView.ViewHolder(binding.root)

}
