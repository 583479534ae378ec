/*
 * Binds the topic chooser row of the For You feed. It colors the checkmark, section title, accent
 * bar and dots from CustomizationConfig, and shows the accent bar only if config allows it. It
 * keeps the title in sync with the view model's search LiveData. Tapping the row opens
 * DialogForYouTopics. One Observer is stored per holder, so each rebind detaches the previous one
 * before attaching a new one.
 */
package com.callavia.android.search.viewholder

import android.content.res.ColorStateList
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.callavia.android.appsetup.config.CustomizationConfig
import com.callavia.android.appsetup.config.ProfileConfig
import com.callavia.android.databinding.HolderForYouChooserBinding
import com.callavia.android.search.model.Search
import com.callavia.android.search.model.SearchItem
import com.callavia.android.search.ui.DialogForYouTopics
import com.callavia.android.search.viewmodel.ForYouViewModel
import com.callavia.android.utilities.activity

class ForYouChooserHolder(val binding: HolderForYouChooserBinding): RecyclerView.ViewHolder(binding.root), ForYouItemViewHolder {

    /**
     * The observer attached by the last bind, kept so the next bind can remove it; without this,
     * every rebind would add one more observer to viewModel.search.
     */
    private var searchObserver: Observer<Search>? = null

    override fun bindViewHolder(item: SearchItem, viewModel: ForYouViewModel) {

        // This activity is the lifecycle owner for the observer below, so the observer stays
        // active for the activity's lifetime, not just while this holder is on screen.
        val activity = binding.root.activity()

        with(binding) {

            // Colors

            ivCheckmark.backgroundTintList = ColorStateList.valueOf(CustomizationConfig.forYouFeedSectionAccentColor)

            tvCurrentSection.setTextColor(CustomizationConfig.forYouFeedSectionTitleTextColor)

            vAccentSection.setBackgroundColor(CustomizationConfig.forYouFeedSectionAccentColor)

            tvDots.setTextColor(CustomizationConfig.forYouFeedSectionAccentColor)

            // Visibility

            vAccentSection.isVisible = CustomizationConfig.blockAccentBarVisibility

            // Listeners

            searchObserver?.let { viewModel.search.removeObserver(it) }
            // Each emitted Search has its topic turned into a label by ProfileConfig and written
            // into the section title.
            searchObserver = Observer<Search> {

                tvCurrentSection.text = ProfileConfig.getTopicLabel(binding.root.context, it.topic)
            }.also { viewModel.search.observe(activity, it) }

            itemView.setOnClickListener {

                // The dialog gets the view model's current selectedTopic, and selectTopic as the
                // callback for the user's choice.
                DialogForYouTopics.create(viewModel.selectedTopic, itemView.activity().supportFragmentManager, viewModel::selectTopic)
            }
        }
    }
}
