/*
 * Binds the cards of a continue-watching slider, one per Marker: a thumbnail, the title, a bar
 * showing how much was watched, and a tap that opens the video full screen. Colours and the
 * thumbnail shape come from the single Block passed in, so every card in the slider shares the
 * block's styling.
 */
package com.callavia.android.feed.adapter

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.callavia.android.appsetup.config.CustomizationConfig
import com.callavia.android.databinding.RowContinueWatchingSliderBinding
import com.callavia.android.feed.model.Block
import com.callavia.android.feed.model.Marker
import com.callavia.android.mediaplayer.DialogFullScreenVideo
import com.callavia.android.mediaplayer.VideoPlayer
import com.callavia.android.utilities.activity
import com.callavia.android.utilities.loadImageFromUrl

/**
 * The marker list is fixed at construction, and nothing here replaces it.
 */
class ContinueWatchingSliderCardAdapter(
    private val markers: List<Marker>,
    private val block: Block
) : RecyclerView.Adapter<ContinueWatchingSliderCardAdapter.ContinueWatchingHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContinueWatchingHolder {
        return ContinueWatchingHolder(RowContinueWatchingSliderBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ContinueWatchingHolder, position: Int) {
        val binding = holder.binding
        val marker = markers[position]

        // The card tint, title colour and bar colour come from the block, while the play button
        // uses the app-wide accent colour.
        binding.root.backgroundTintList = ColorStateList.valueOf(block.backgroundColor)
        // The thumbnail corner shape is resolved from the block's settings through
        // CustomizationConfig.
        binding.ivThumbnail.shapeAppearanceModel = CustomizationConfig.getThumbShapeAppearanceModel(block, holder.itemView.context)
        binding.ivThumbnail.loadImageFromUrl(marker.previewUrl)
        binding.ivPlay.setBackgroundColor(CustomizationConfig.blockAccentColor)
        binding.tvTitle.text = marker.assetTitle
        binding.tvTitle.setTextColor(block.textColor)
        // How far the video was watched
        binding.progressBar.max = marker.duration
        // The bar is scaled by the marker's duration, so 150 seconds of a 600-second video fills a
        // quarter of it.
        binding.progressBar.progress = marker.seconds
        binding.progressBar.progressTintList = ColorStateList.valueOf(block.accentColor)
        // The full-screen dialog receives the marker and a callback that releases the shared
        // VideoPlayer.
        holder.itemView.setOnClickListener {
            // the marked video plays from where it was left
            DialogFullScreenVideo.newInstance(holder.itemView.activity().supportFragmentManager, marker) { VideoPlayer.releasePlayer() }
        }
    }

    override fun getItemCount(): Int {
        return markers.size
    }

    class ContinueWatchingHolder(val binding: RowContinueWatchingSliderBinding) : RecyclerView.ViewHolder(binding.root)

}
