package com.callavia.android.feed.adapter

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.callavia.android.appsetup.config.CustomizationConfig
import com.callavia.android.databinding.RowContinueWatchingSliderBinding
import com.callavia.android.feed.model.Block
import com.callavia.android.feed.model.Card
import com.callavia.android.feed.model.Marker
import com.callavia.android.utilities.loadImageFromUrl
import com.callavia.android.videolist.VideoListActivity

class ContinueWatchingSliderCardAdapter(
    private val markers: List<Marker>,
    private val block: Block
) : RecyclerView.Adapter<ContinueWatchingSliderCardAdapter.ContinueWatchingHolder>() {

    // The marked videos as cards, so the video list can play them from the one tapped
    private val cards: MutableList<Card> = markers.map { marker ->
        Card(
            title = marker.assetTitle,
            uuid = marker.assetId,
            assetType = "video",
            type = "video",
            thumbnail = marker.previewUrl,
            resourceUrl = marker.resourceUrl,
            summary = marker.assetSummary
        )
    }.toMutableList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContinueWatchingHolder {
        return ContinueWatchingHolder(RowContinueWatchingSliderBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ContinueWatchingHolder, position: Int) {
        val binding = holder.binding
        val marker = markers[position]

        binding.root.backgroundTintList = ColorStateList.valueOf(block.backgroundColor)
        binding.ivThumbnail.shapeAppearanceModel = CustomizationConfig.getThumbShapeAppearanceModel(block, holder.itemView.context)
        binding.ivThumbnail.loadImageFromUrl(marker.previewUrl)
        binding.ivPlay.setBackgroundColor(CustomizationConfig.blockAccentColor)
        binding.tvTitle.text = marker.assetTitle
        binding.tvTitle.setTextColor(block.textColor)
        // How far the video was watched
        binding.progressBar.max = marker.duration
        binding.progressBar.progress = marker.seconds
        binding.progressBar.progressTintList = ColorStateList.valueOf(block.accentColor)
        holder.itemView.setOnClickListener {
            VideoListActivity.newInstance(holder.itemView.context, block.copy(assets = cards), position)
        }
    }

    override fun getItemCount(): Int {
        return markers.size
    }

    class ContinueWatchingHolder(val binding: RowContinueWatchingSliderBinding) : RecyclerView.ViewHolder(binding.root)

}
