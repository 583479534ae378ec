/*
 * Shows a horizontal strip of publications and a grid of editions for the chosen publication, both
 * fed by LiveData from EEditionViewModel. Pull-to-refresh and every onResume call
 * loadPublications. The publications observer then asks for editions of the selected publication,
 * or of the first one. The editions observer trims that list and sets the grid adapter. The
 * loading flag drives the refresh spinner, and each error message is shown in a dialog and then
 * passed to consumeError.
 */
package com.callavia.android.eedition.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.callavia.android.R
import com.callavia.android.appsetup.config.CustomizationConfig
import com.callavia.android.base.DialogSimpleMessage
import com.callavia.android.databinding.FragmentEEditionBinding
import com.callavia.android.eedition.adapter.EEditionAdapter
import com.callavia.android.eedition.adapter.PublicationAdapter
import com.callavia.android.eedition.viewmodel.EEditionViewModel
import com.callavia.android.utilities.AnalyticsCollector
import com.callavia.android.utilities.isDeviceTablet
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class EEditionFragment : Hilt_EEditionFragment(R.layout.fragment_e_edition) {
    lateinit var binding: FragmentEEditionBinding
    private val viewModel: EEditionViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentEEditionBinding.bind(view)
        binding.rvPublications.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)

        val context = requireActivity()
        // Tablets get three columns and other devices two, and the span lookup below reuses this
        // value.
        val spanCount = if (isDeviceTablet(context)) 3 else 2
        val layoutManager = GridLayoutManager(this.context, spanCount)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Position 0 fills a whole row. With spanCount 2, item 0 sits alone, and items 1
                // and 2 share the next row.
                return if (position == 0) spanCount else 1
            }
        }
        binding.rvEditions.layoutManager = layoutManager

        binding.swRefresh.setOnRefreshListener {
            viewModel.loadPublications()
        }

        viewModel.isLoading.observe(viewLifecycleOwner) {
            binding.swRefresh.isRefreshing = it
        }
        viewModel.errorMessage.observe(viewLifecycleOwner) { errorMessage ->
            errorMessage?.let {
                DialogSimpleMessage.create(it, childFragmentManager)
                // The error is handed back to the view model right after the dialog is created.
                viewModel.consumeError()
            }
        }
        viewModel.publications.observe(viewLifecycleOwner) { publications ->
            binding.rvPublications.visibility =
                if (publications.size > 1) View.VISIBLE else View.GONE

            // With zero or one publication the strip is hidden and keeps whatever adapter it had.
            if (publications.size > 1) {
                binding.rvPublications.adapter = PublicationAdapter(viewModel, publications)
            }

            // Load the selected publication, or first of the list
            viewModel.selectedPublication?.let { publication ->
                viewModel.loadEditions(publication)
            } ?: run {
                // With no selection and an empty list, no editions are requested and the grid
                // keeps its last adapter.
                if (publications.isNotEmpty()) {
                    viewModel.loadEditions(publications.first())
                }
            }
        }
        viewModel.editions.observe(viewLifecycleOwner) { editions ->
            // Show at most the configured issue count (4 when unset) plus one editions
            var count = CustomizationConfig.eEditionIssueCount
            // A configured count of 0 means 4. Adding one then gives 5, so a list of 10 editions
            // is cut to items 0 through 4.
            if (count == 0) count = 4
            count += 1

            var editionsToShow = editions
            if (editions.size > count) {
                // subList returns a view over the observed list, not a copy.
                editionsToShow = editions.subList(0, count)
            }

            binding.rvEditions.adapter = EEditionAdapter(editionsToShow)
        }

        AnalyticsCollector.sendScreenEvent("e-Edition | https://publisher.example/")
    }

    override fun onResume() {
        super.onResume()

        // This runs every time the fragment resumes, so publications are reloaded even when the
        // view already shows them.
        viewModel.loadPublications()
    }

}
