/*
 * Shows one card per candidate across all races of an election block, with a photo, name,
 * incumbent badge and an optional link to a detail screen. The constructor flattens the block's
 * assets into a single candidate list, which drives both the item count and binding.
 */
package com.callavia.android.feed.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.callavia.android.R
import com.callavia.android.base.ASSET_ID
import com.callavia.android.databinding.CardElectionCandidateBinding
import com.callavia.android.electiondetail.ElectionDetailActivity
import com.callavia.android.feed.model.Block
import com.callavia.android.feed.model.RaceCandidate
import com.callavia.android.utilities.loadImageFromUrl

/**
 * A block with races of three and two candidates gives five cards, in race order.
 */
class ElectionCandidatesAdapter(private val block: Block) :
    RecyclerView.Adapter<ElectionCandidatesAdapter.ElectionCandidateHolder>() {

    // The candidates of every race in the block, in order
    private val candidates: List<RaceCandidate> = block.assets.flatMap { it.candidates }

    class ElectionCandidateHolder(val binding: CardElectionCandidateBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ElectionCandidateHolder {
        val binding = CardElectionCandidateBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ElectionCandidateHolder(binding)
    }

    override fun getItemCount(): Int {
        return candidates.size
    }

    override fun onBindViewHolder(holder: ElectionCandidateHolder, position: Int) {
        val candidate = candidates[position]
        with(holder.binding) {
            root.setBackgroundColor(block.getElectionCardColor())
            // The person icon is passed as the fallback image for the photo.
            ivPhoto.loadImageFromUrl(candidate.photoUrl, R.drawable.ic_person)
            ivPhoto.borderColor = block.cardOutlineColor
            tvName.text = candidate.name
            tvName.setTextColor(block.textColor)
            // The badge is shown only for incumbents.
            tvIncumbent.visibility = if (candidate.incumbent) View.VISIBLE else View.GONE
            tvIncumbent.setText(R.string.incumbent)
            tvIncumbent.setTextColor(block.getSecondaryTextColor())
            // The flag belongs to the block, so either every card shows the profile link or none
            // does.
            tvViewProfile.visibility = if (block.showProfile) View.VISIBLE else View.GONE
            tvViewProfile.setText(R.string.view_profile)
            tvViewProfile.setTextColor(block.accentColor)
            // Opens ElectionDetailActivity with the candidate's uuid passed as ASSET_ID.
            tvViewProfile.setOnClickListener {
                it.context.startActivity(
                    Intent(it.context, ElectionDetailActivity::class.java).putExtra(ASSET_ID, candidate.uuid)
                )
            }
        }
    }
}
