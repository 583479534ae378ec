/*
 * Binds an election block: background, heading and accent bar, a vertical list of candidates, and,
 * when enabled and non-empty, a horizontal strip of related content.
 */
package com.callavia.android.feed.viewholders

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.callavia.android.databinding.BlockElectionsBinding
import com.callavia.android.feed.adapter.ElectionCandidatesAdapter
import com.callavia.android.feed.adapter.ElectionsRelatedAdapter
import com.callavia.android.feed.model.Block
import com.callavia.android.feed.setBlockTitle

class ElectionCandidatesViewHolder(val binding: BlockElectionsBinding) :
    RecyclerView.ViewHolder(binding.root), MainFeedViewHolder {

    override fun bindViewHolder(block: Block) {

        binding.root.setBackgroundColor(block.backgroundColor)
        binding.tvTitle.setBlockTitle(block)
        binding.vAccent.visibility = if (block.accentBarVisibility) View.VISIBLE else View.GONE
        binding.vAccent.setBackgroundColor(block.accentColor)
        // The subtitle is always hidden for this block type.
        binding.tvSubTitle.visibility = View.GONE

        // Layout manager and adapter are rebuilt on every bind, so a recycled holder never keeps
        // the previous block's candidates.
        binding.rvCards.layoutManager = LinearLayoutManager(binding.root.context)
        binding.rvCards.adapter = ElectionCandidatesAdapter(block)

        // Needs both the flag and a non-empty list; otherwise the whole related section is set to
        // GONE, which also hides a section shown by an earlier bind of this holder.
        if(block.showRelated && block.relatedContent.isNotEmpty()){
            binding.tvRelatedContent.setTextColor(block.textColor)
            binding.clRelatedContent.visibility = View.VISIBLE
            binding.rvRelatedContent.layoutManager = LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)
            binding.rvRelatedContent.adapter = ElectionsRelatedAdapter(block, block.relatedContent)
        }else{
            binding.clRelatedContent.visibility = View.GONE
        }

    }
}
