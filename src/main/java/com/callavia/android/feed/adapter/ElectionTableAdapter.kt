/*
 * Shows each race of an election block as a table card: column headings, a nested list of
 * candidate rows with votes and percentages, and an incumbent legend. The outer adapter binds one
 * card per asset and installs a new CandidateRowAdapter for that race. The inner adapter fills
 * each row from the block's colours and image setting, and it hides the divider under the last
 * row.
 */
package com.callavia.android.feed.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.callavia.android.R
import com.callavia.android.databinding.CardElectionTableBinding
import com.callavia.android.databinding.ItemElectionTableBinding
import com.callavia.android.feed.model.Block
import com.callavia.android.feed.model.RaceCandidate
import com.callavia.android.utilities.loadImageFromUrl
import java.text.NumberFormat
import java.util.Locale

class ElectionTableAdapter(private val block: Block) :
    RecyclerView.Adapter<ElectionTableAdapter.ElectionTableHolder>() {

    class ElectionTableHolder(val binding: CardElectionTableBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ElectionTableHolder {
        val binding = CardElectionTableBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ElectionTableHolder(binding)
    }

    override fun getItemCount(): Int {
        return block.assets.size
    }

    override fun onBindViewHolder(holder: ElectionTableHolder, position: Int) {
        val race = block.assets[position]
        with(holder.binding) {
            val context = root.context
            root.setBackgroundColor(block.getElectionCardColor())
            labelCandidate.setText(R.string.candidate)
            labelVotes.setText(R.string.votes)
            // The percent column heading is a literal sign rather than a string resource.
            labelPercent.text = "%"
            listOf(labelCandidate, labelVotes, labelPercent).forEach { it.setTextColor(block.getConditionTextColor()) }
            dividerTop.setBackgroundColor(block.textColor)
            dividerBottom.setBackgroundColor(block.textColor)

            // These are set on every bind, so a recycled card is refilled with this race's rows
            // only.
            rvCandidates.layoutManager = LinearLayoutManager(context)
            rvCandidates.adapter = CandidateRowAdapter(race.candidates)

            // Legend for the incumbent mark, when a candidate carries it
            tvIncumbent.visibility = if (race.hasIncumbentCandidate()) View.VISIBLE else View.GONE
            // The legend pairs the marker placed after incumbents' names with the word it stands
            // for.
            tvIncumbent.text = "${context.getString(R.string._incumbent)} ${context.getString(R.string.incumbent)}"
            tvIncumbent.setTextColor(block.getSecondaryTextColor())
            // The race carries no reporting estimate
            tvEstimated.visibility = View.GONE
        }
    }

    /**
     * Declared inner so that rows can read the outer block's colours and its showImages flag.
     */
    private inner class CandidateRowAdapter(private val candidates: List<RaceCandidate>) :
        RecyclerView.Adapter<CandidateRowHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CandidateRowHolder(
            ItemElectionTableBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

        override fun getItemCount() = candidates.size

        override fun onBindViewHolder(holder: CandidateRowHolder, position: Int) {
            val candidate = candidates[position]
            with(holder.binding) {
                // With images turned off, the photo view is removed and no image load is started.
                ivCandidate.visibility = if (block.showImages) View.VISIBLE else View.GONE
                if (block.showImages) ivCandidate.loadImageFromUrl(candidate.photoUrl, R.drawable.ic_person)
                // Incumbents get the same marker that the card's legend explains.
                tvCandidate.text = if (candidate.incumbent)
                    "${candidate.name} ${root.context.getString(R.string._incumbent)}" else candidate.name
                // Votes use the default locale's digit grouping, so 12345 shows as "12,345" in US
                // English.
                tvVotes.text = NumberFormat.getInstance().format(candidate.totalVotes)
                // Shares are shown to one decimal place, so 52.345 becomes "52.3%".
                tvPercentage.text = String.format(Locale.getDefault(), "%.1f%%", candidate.votesPercentage)
                listOf(tvCandidate, tvVotes, tvPercentage).forEach { it.setTextColor(block.textColor) }
                divider.setBackgroundColor(block.getSecondaryTextColor())
                // Only rows before the last get a divider: with three candidates, rows 0 and 1
                // show one and row 2 does not.
                divider.visibility = if (position < candidates.size - 1) View.VISIBLE else View.GONE
            }
        }
    }

    private class CandidateRowHolder(val binding: ItemElectionTableBinding) :
        RecyclerView.ViewHolder(binding.root)
}
