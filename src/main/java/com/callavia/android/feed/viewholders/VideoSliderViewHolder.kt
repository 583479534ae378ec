/*
 * Reuses the cards block layout for a video slider. After the parent binding runs, the inner list
 * gets a fresh horizontal, non-reversed layout manager and a new VideoSliderCardAdapter built from
 * the block.
 */
package com.callavia.android.feed.viewholders

import androidx.recyclerview.widget.LinearLayoutManager
import com.callavia.android.databinding.BlockCardsBinding
import com.callavia.android.feed.adapter.VideoSliderCardAdapter
import com.callavia.android.feed.model.Block

class VideoSliderViewHolder(override val binding: BlockCardsBinding): CardsViewHolder(binding) {
    override fun bindViewHolder(block: Block) {
        super.bindViewHolder(block)
        binding.rvCards.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
        binding.rvCards.adapter = VideoSliderCardAdapter(block)
    }
}
