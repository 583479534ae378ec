/*
 * Shows the stored article history in a vertical list, with a clear action that first asks for
 * confirmation. onViewCreated binds the layout, applies the feed background colour, wires the
 * clear button and loads the data once. updateData is the only place that reads the history. It
 * runs on start and again after clearing, so the list, the empty message and the clear button
 * always come from a fresh database read.
 */
package com.callavia.android.sections.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.callavia.android.R
import com.callavia.android.appsetup.config.CustomizationConfig
import com.callavia.android.base.DialogSimpleMessage
import com.callavia.android.databinding.FragmentArticleHistoryBinding
import com.callavia.android.db.DbUtil
import com.callavia.android.sections.adapter.ArticleHistoryAdapter
import com.callavia.android.utilities.AnalyticsCollector

class ArticleHistoryFragment : Fragment(R.layout.fragment_article_history) {

    lateinit var binding: FragmentArticleHistoryBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentArticleHistoryBinding.bind(view)

        binding.rvHistory.layoutManager = LinearLayoutManager(requireContext())
        binding.clMain.setBackgroundColor(CustomizationConfig.getFeedBackgroundColor())
        // Only the dialog's yes listener touches the database, so dismissing or answering no
        // leaves the history intact.
        binding.tvClear.setOnClickListener {
            DialogSimpleMessage.Builder()
                .setMessage(getString(R.string.confirm_clear_history))
                .setYesMessage(getString(R.string.yes))
                .setNoMessage(getString(R.string.no))
                .setYesListener {
                    DbUtil.clearArticleHistory()
                    // The shown list is not edited in place, so reloading is what brings up the
                    // empty message and hides the clear button.
                    updateData()
                }
                .show(childFragmentManager)
        }

        updateData()
        AnalyticsCollector.sendScreenEvent("History")
    }

    private fun updateData() {
        val items = DbUtil.getArticleHistory()
        // The two views are opposites: an empty history shows the message and hides clear, since
        // there is nothing to remove.
        binding.tvEmptyList.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
        binding.tvClear.visibility = if (items.isEmpty()) View.GONE else View.VISIBLE

        // Each reload builds a new adapter instead of updating the old one.
        binding.rvHistory.adapter = ArticleHistoryAdapter(items)
    }
}
