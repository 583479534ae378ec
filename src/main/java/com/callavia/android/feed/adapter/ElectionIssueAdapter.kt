/*
 * Shows one outlined card per asset of an election-issues block, with a title, an optional summary
 * and a link to the issue's detail screen. All colours come from the block, and the asset list is
 * read directly on each count and bind.
 */
package com.callavia.android.feed.adapter

import android.content.Intent
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.callavia.android.R
import com.callavia.android.base.ASSET_ID
import com.callavia.android.databinding.CardElectionIssueBinding
import com.callavia.android.electiondetail.ElectionDetailActivity
import com.callavia.android.feed.model.Block

class ElectionIssueAdapter(private val block: Block) :
    RecyclerView.Adapter<ElectionIssueAdapter.ElectionIssueHolder>() {

    class ElectionIssueHolder(val binding: CardElectionIssueBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ElectionIssueHolder {
        val binding = CardElectionIssueBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ElectionIssueHolder(binding)
    }

    /**
     * There is one card per block asset.
     */
    override fun getItemCount(): Int {
        return block.assets.size
    }

    override fun onBindViewHolder(holder: ElectionIssueHolder, position: Int) {
        val card = block.assets[position]
        with(holder.binding) {
            mcvMain.backgroundTintList = ColorStateList.valueOf(block.getElectionCardColor())
            mcvMain.strokeColor = block.cardOutlineColor
            tvTitle.text = card.title
            tvTitle.setTextColor(block.textColor)
            tvSummary.text = card.summary
            // An empty summary is removed from the layout rather than left as a blank gap.
            tvSummary.visibility = if (card.summary.isNotEmpty()) View.VISIBLE else View.GONE
            tvSummary.setTextColor(block.getSecondaryTextColor())
            tvViewMore.setText(R.string.view_more)
            tvViewMore.setTextColor(block.accentColor)
            // Tapping view-more opens ElectionDetailActivity with this card's uuid as ASSET_ID.
            tvViewMore.setOnClickListener {
                it.context.startActivity(
                    Intent(it.context, ElectionDetailActivity::class.java).putExtra(ASSET_ID, card.uuid)
                )
            }
        }
    }
}
