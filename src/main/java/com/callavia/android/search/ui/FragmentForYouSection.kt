/*
 * Shows a scrolling list of extra items for one topic, with a progress bar and an error dialog.
 * newInstance stores the topic title in the arguments and sends a screen event. onViewCreated
 * binds the views, builds ForYouAdapter around the same ForYouViewModel, and observes loading,
 * error and item data before asking the view model to load items for that title.
 */
package com.callavia.android.search.ui

import androidx.fragment.app.Fragment
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.callavia.android.R
import com.callavia.android.appsetup.config.CustomizationConfig
import com.callavia.android.appsetup.config.ProfileConfig
import com.callavia.android.base.DialogSimpleMessage
import com.callavia.android.databinding.FragmentForYouSectionBinding
import com.callavia.android.search.adapter.ForYouAdapter
import com.callavia.android.search.viewmodel.ForYouViewModel
import com.callavia.android.utilities.AnalyticsCollector
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class FragmentForYouSection : Hilt_FragmentForYouSection(R.layout.fragment_for_you_section) {
    lateinit var binding: FragmentForYouSectionBinding
    private lateinit var adapter: ForYouAdapter

    private val viewModel: ForYouViewModel by viewModels()

    companion object {
        private const val TITLE = "title"

        fun newInstance(title: String): FragmentForYouSection {
            val fragment = FragmentForYouSection()
            val bundle = Bundle()
            bundle.putString(TITLE, title)
            fragment.arguments = bundle
            // The screen event is sent when the fragment is built, not when it is shown.
            AnalyticsCollector.sendScreenEvent("See More: $title")
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentForYouSectionBinding.bind(view)

        adapter = ForYouAdapter(viewModel)

        // A missing argument becomes an empty string, which is used for both the label and the
        // load.
        val currentTitle = arguments?.getString(TITLE) ?: ""
        binding.tvTitle.text = ProfileConfig.getTopicLabel(requireContext(), currentTitle)
        binding.clMain.setBackgroundColor(CustomizationConfig.feedBackgroundColor)

        binding.rvSection.run {
            layoutManager = LinearLayoutManager(requireContext())
            // The qualifier is needed because inside run, a bare adapter means the RecyclerView's
            // own property.
            adapter = this@FragmentForYouSection.adapter
        }

        // Tied to viewLifecycleOwner, so updates stop once the view is destroyed.
        viewModel.isLoading.observe (viewLifecycleOwner) {
            binding.progressBar.visibility = if (it) View.VISIBLE else View.GONE
        }

        viewModel.errorMessage.observe(viewLifecycleOwner) {
            // Null values are skipped, and consumeError is called only after the dialog is
            // created.
            it?.let {
                DialogSimpleMessage.create(it, childFragmentManager)
                viewModel.consumeError()
            }
        }

        viewModel.moreItems.observe(viewLifecycleOwner) {
            adapter.setItems(it)
        }

        // Runs after the observers are attached and again each time the view is recreated.
        viewModel.loadMoreItems(currentTitle)
    }
}
