/*
 * Shows each race of an election block as a card holding a nested list of candidate bars. The
 * outer adapter binds one card per asset and gives it a new CandidateProgressAdapter for that
 * race's candidates. The inner adapter writes each candidate's vote line. Once the bar's track has
 * been laid out, it sizes the filled part to the vote share.
 */
package com.callavia.android.feed.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.callavia.android.R
import com.callavia.android.databinding.CardElectionProgressBinding
import com.callavia.android.databinding.ItemElectionProgressBinding
import com.callavia.android.feed.model.Block
import com.callavia.android.feed.model.RaceCandidate
import java.text.NumberFormat
import java.util.Locale

class ElectionProgressAdapter(private val block: Block) :
    RecyclerView.Adapter<ElectionProgressAdapter.ElectionProgressHolder>() {

    class ElectionProgressHolder(val binding: CardElectionProgressBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ElectionProgressHolder {
        val binding = CardElectionProgressBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ElectionProgressHolder(binding)
    }

    override fun getItemCount(): Int {
        return block.assets.size
    }

    override fun onBindViewHolder(holder: ElectionProgressHolder, position: Int) {
        val race = block.assets[position]
        with(holder.binding) {
            root.setBackgroundColor(block.getElectionCardColor())
            tvTitle.text = race.title
            tvTitle.setTextColor(block.textColor)
            // The race carries no reporting estimate
            tvEstimated.visibility = View.GONE
            // A new layout manager and nested adapter are set on every bind, so a recycled card
            // shows only the current race's candidates.
            rvCandidates.layoutManager = LinearLayoutManager(root.context)
            rvCandidates.adapter = CandidateProgressAdapter(race.candidates)
        }
    }

    // One bar per candidate, filled to the candidate's share of the votes
    private inner class CandidateProgressAdapter(private val candidates: List<RaceCandidate>) :
        RecyclerView.Adapter<CandidateProgressHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CandidateProgressHolder(
            ItemElectionProgressBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

        override fun getItemCount() = candidates.size

        override fun onBindViewHolder(holder: CandidateProgressHolder, position: Int) {
            val candidate = candidates[position]
            with(holder.binding) {
                // Incumbents get the incumbent marker string appended after their name.
                tvTitle.text = if (candidate.incumbent)
                    "${candidate.name} ${root.context.getString(R.string._incumbent)}" else candidate.name
                tvTitle.setTextColor(block.textColor)
                // With 12345 votes and 48.26 percent, a US English locale shows "12,345 (48.3%)".
                // Both number formats follow the default locale.
                tvVotes.text = String.format(
                    Locale.getDefault(), "%s (%.1f%%)",
                    NumberFormat.getInstance().format(candidate.totalVotes), candidate.votesPercentage
                )
                tvVotes.setTextColor(block.getValueTextColor())
                barBackground.setBackgroundColor(block.getSecondaryTextColor())
                // The bar colour is chosen by row index, so the same index gets the same colour in
                // every race.
                barFilled.setBackgroundColor(block.getProgressBarColor(position))
                // The track's width is zero until it has been laid out, so the fill width is set
                // in a runnable posted to it.
                barBackground.post {
                    // An 800 px track at 48.3 percent gives a 386 px fill. The share is clamped to
                    // 0–100 first, so 120 fills the whole track and a negative share gives zero
                    // width.
                    barFilled.layoutParams.width =
                        (barBackground.width * candidate.votesPercentage.coerceIn(0.0, 100.0) / 100).toInt()
                    barFilled.requestLayout()
                }
            }
        }
    }

    private class CandidateProgressHolder(val binding: ItemElectionProgressBinding) :
        RecyclerView.ViewHolder(binding.root)
}
