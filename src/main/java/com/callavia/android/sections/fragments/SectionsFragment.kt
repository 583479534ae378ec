/*
 * Builds the sections screen and reacts to what the user taps or searches. onViewCreated binds the
 * layout once, colours its views from CustomizationConfig and sends each tap or search to the
 * activity-scoped MainViewModel through openFragment with a route string. onResume rebuilds the
 * favorites and group lists from ProfileConfig. The keyboard is hidden on scroll and pause.
 * binding is set in onViewCreated and later read in onResume and onPause, so those depend on the
 * view already existing.
 */
package com.callavia.android.sections.fragments

import androidx.fragment.app.Fragment
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.callavia.android.R
import com.callavia.android.appsetup.config.CustomizationConfig
import com.callavia.android.appsetup.config.ProfileConfig
import com.callavia.android.databinding.FragmentSectionsBinding
import com.callavia.android.mainactivity.MainViewModel
import com.callavia.android.sections.adapter.SectionGroupAdapter
import com.callavia.android.sections.adapter.SectionTopicAdapter
import com.callavia.android.utilities.AnalyticsCollector
import com.callavia.android.utilities.PromptUtil
import com.callavia.android.utilities.activity
import com.callavia.android.utilities.hideKeyboard
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class SectionsFragment : Hilt_SectionsFragment(R.layout.fragment_sections) {

    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding : FragmentSectionsBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Binds to the view inflated from the layout passed to the superclass constructor.
        binding = FragmentSectionsBinding.bind(view)

        binding.apply {
            scrollView.setBackgroundColor(CustomizationConfig.getSectionBackgroundColor())

            //change text colors
            val txtArr = arrayOf(tvAddFavorites,tvBookmarks,tvEdit,tvReadingHistory)
            txtArr.forEach {
                it.setTextColor(CustomizationConfig.getSectionTextColor())
            }

            val headArr = listOf(tvFavoritesHeader,tvSavedHeader)
            headArr.forEach {
                it.setTextColor(CustomizationConfig.getSectionHeaderColor())
                // Headers get the header text colour over the header cell fill, unlike the plain
                // cells below.
                it.setBackgroundColor(CustomizationConfig.getHeaderCellFillColor())
            }


            //change bg
            val bgArr = listOf(llAddFavorites,llBookmarks,llReadingHistory)
            bgArr.forEach {
                it.setBackgroundColor(CustomizationConfig.getSectionCellBackgroundColor())
            }

            //change indicators
            val indArr = listOf(indAddFavorites,indBookmarks,indReadingHistory)
            indArr.forEach {
                it.setColorFilter(CustomizationConfig.getSectionIndicatorColor())
            }

            // Layout managers are set once here, while updateAdapters swaps in new adapters on
            // every resume.
            rvTopics.layoutManager = LinearLayoutManager(context)
            rvFavorites.layoutManager = LinearLayoutManager(context)

            // Scoped to the host activity, so this screen shares one MainViewModel with whatever
            // handles openFragment.
            val viewModel = ViewModelProvider(binding.root.activity())[MainViewModel::class.java]

            tvEdit.setOnClickListener {
                // Edit and the add-favorites row do the same thing, so the route is the same
                // whichever one is visible.
                PromptUtil.triggerObdeVikPrompt(it.context,"sections_fav_sections_select")
                viewModel.openFragment("favorites")
            }
            tvAddFavorites.setOnClickListener {
                PromptUtil.triggerObdeVikPrompt(it.context,"sections_fav_sections_select")
                viewModel.openFragment("favorites")
            }

            llBookmarks.setOnClickListener { viewModel.openFragment("saved") }

            llReadingHistory.setOnClickListener { viewModel.openFragment("articlehistory") }

            // Only visibility depends on the flag; the listener below is attached either way.
            searchView.visibility = if (CustomizationConfig.isSearchDisabled()) View.GONE else View.VISIBLE
            searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String): Boolean {
                    viewModel.openFragment("search", query)
                    // Clears the field with submit set to false, so clearing does not trigger
                    // another search.
                    searchView.setQuery("", false)
                    // Returning false lets SearchView run its default submit handling after the
                    // route is opened.
                    return false
                }

                override fun onQueryTextChange(newText: String): Boolean {
                    return false
                }
            })
            // Any scroll hides the keyboard, even without an active search.
            scrollView.setOnScrollChangeListener { _, _, _, _, _ ->
                requireActivity().hideKeyboard()
            }

            // Sent once per view creation, not on each resume.
            AnalyticsCollector.sendScreenEvent("Sections")
        }
    }

    /**
     * Rebuilds both lists from ProfileConfig, so changes made on other screens show up when this
     * one resumes.
     */
    private fun updateAdapters() {
        binding.apply {
            // Favorite sections
            val sectionTopics = ProfileConfig.getFavoriteSectionTopics()
            // Edit and the add row are exclusive: an empty favorites list hides Edit and shows the
            // add row.
            tvEdit.visibility = if (sectionTopics.isNotEmpty()) View.VISIBLE else View.GONE
            llAddFavorites.visibility = if (sectionTopics.isNotEmpty()) View.GONE else View.VISIBLE
            // A fresh adapter is made each call instead of updating the old one.
            rvFavorites.adapter = SectionTopicAdapter(sectionTopics)

            rvTopics.adapter = SectionGroupAdapter(ProfileConfig.getSectionGroups())
        }
    }

    override fun onResume() {
        super.onResume()
        updateAdapters()
    }

    override fun onPause() {
        // The keyboard is hidden and focus cleared before super.onPause, so the search field is
        // not focused on return.
        requireActivity().hideKeyboard()
        binding.searchView.clearFocus()
        super.onPause()
    }
}
