/*
 * Binds a cards block by running the parent bind first, then setting a vertical
 * LinearLayoutManager and a MegaCardAdapter built from the block on rvCards, so these settings are
 * the ones that stand.
 */
package com.callavia.android.feed.viewholders

import androidx.recyclerview.widget.LinearLayoutManager
import com.callavia.android.databinding.BlockCardsBinding
import com.callavia.android.feed.adapter.MegaCardAdapter
import com.callavia.android.feed.model.Block

class MegaViewHolder(override val binding: BlockCardsBinding): CardsViewHolder(binding) {

    override fun bindViewHolder(block: Block) {
        super.bindViewHolder(block)
        binding.rvCards.layoutManager = LinearLayoutManager(itemView.context)
        binding.rvCards.adapter = MegaCardAdapter(block)
    }
}
