/*
 * Binds a two-column card block and picks the layout by device type. Tablets get a single
 * horizontal row. Other devices get a GridAdLayoutManager built with 2 and the block's assets. A
 * new adapter is made for the block on every bind.
 */
package com.callavia.android.feed.viewholders

import androidx.recyclerview.widget.LinearLayoutManager
import com.callavia.android.customviews.GridAdLayoutManager
import com.callavia.android.databinding.BlockCardsBinding
import com.callavia.android.feed.adapter.TwoColumnCardAdapter
import com.callavia.android.feed.model.Block
import com.callavia.android.utilities.isDeviceTablet

class TwoColumnViewHolder(override val binding: BlockCardsBinding) : CardsViewHolder(binding) {

    override fun bindViewHolder(block: Block) {
        super.bindViewHolder(block)
        if (itemView.context.isDeviceTablet()) binding.rvCards.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
        else binding.rvCards.layoutManager = GridAdLayoutManager(itemView.context, 2, block.assets)
        binding.rvCards.adapter = TwoColumnCardAdapter(block)
    }
}
