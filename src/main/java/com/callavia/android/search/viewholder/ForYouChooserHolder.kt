package com.callavia.android.search.viewholder

import android.content.res.ColorStateList
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.callavia.android.appsetup.config.CustomizationConfig
import com.callavia.android.appsetup.config.ProfileConfig
import com.callavia.android.databinding.HolderForYouChooserBinding
import com.callavia.android.search.model.SearchItem
import com.callavia.android.search.ui.DialogForYouTopics
import com.callavia.android.search.viewmodel.ForYouViewModel
import com.callavia.android.utilities.activity

class ForYouChooserHolder(val binding: HolderForYouChooserBinding): RecyclerView.ViewHolder(binding.root), ForYouItemViewHolder {

    override fun bindViewHolder(item: SearchItem, viewModel: ForYouViewModel) {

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

            viewModel.search.observe(activity) {

                tvCurrentSection.text = ProfileConfig.getTopicLabel(binding.root.context, it.topic)
            }

            itemView.setOnClickListener {

                DialogForYouTopics.create(viewModel.selectedTopic, itemView.activity().supportFragmentManager, viewModel::selectTopic)
            }
        }
    }
}
