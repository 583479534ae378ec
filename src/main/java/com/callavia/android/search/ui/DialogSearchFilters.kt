/*
 * Shows a bottom sheet where the user edits a search query, a date range, a sort field and a sort
 * order, all held in a SearchViewModel shared with the parent fragment. show() creates the sheet
 * with the query in its arguments. onViewCreated loads the current filters and wires the
 * listeners. setSortBy and setOrder store a choice and restyle its labels. Sort, order and dates
 * reach the view model as soon as they are picked, while the query is posted only from the search
 * button.
 */
package com.callavia.android.search.ui

import android.app.DatePickerDialog
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.callavia.android.R
import com.callavia.android.appsetup.config.CustomizationConfig
import com.callavia.android.databinding.DialogSearchFiltersBinding
import com.callavia.android.search.viewmodel.SearchViewModel
import com.callavia.android.utilities.PromptUtil
import java.util.Calendar
import java.util.Locale

class DialogSearchFilters : BottomSheetDialogFragment(R.layout.dialog_search_filters) {

    /**
     * Assigned in onViewCreated, so reading it before the view exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: DialogSearchFiltersBinding
    private lateinit var viewModel: SearchViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = DialogSearchFiltersBinding.bind(view)
        // Scoping to the parent fragment gives this sheet and that fragment the same view model,
        // and requireParentFragment throws if the sheet was not shown through a fragment's child
        // manager.
        viewModel = ViewModelProvider(requireParentFragment()).get(SearchViewModel::class.java)

        // The query comes from the arguments written by show(), not from the view model;
        // requireArguments throws if the sheet was built any other way.
        binding.etQuery.setText(requireArguments().getString(QUERY))
        binding.tvFrom.text = viewModel.dateFrom
        binding.tvTo.text = viewModel.dateTo

        // These calls also write the same values back into the view model, which changes nothing
        // but keeps the label styling in one place.
        setSortBy(viewModel.sortBy)
        setOrder(viewModel.order)

        binding.tvRelevance.setOnClickListener { setSortBy(SearchViewModel.SortBy.RELEVANCE) }
        binding.tvTitle.setOnClickListener { setSortBy(SearchViewModel.SortBy.TITLE) }
        binding.tvStartTime.setOnClickListener { setSortBy(SearchViewModel.SortBy.START_TIME) }
        binding.tvAscending.setOnClickListener { setOrder(SearchViewModel.Order.ASC) }
        binding.tvDescending.setOnClickListener { setOrder(SearchViewModel.Order.DESC) }

        // Dates are stored as MM/dd/yyyy with a 1-based month
        binding.tvFrom.setOnClickListener {
            // The picker opens on today unless a stored date parses; Calendar.MONTH is 0-based, so
            // 1 is added to match the stored month.
            val calendar = Calendar.getInstance()
            var year = calendar.get(Calendar.YEAR)
            var month = calendar.get(Calendar.MONTH) + 1
            var day = calendar.get(Calendar.DAY_OF_MONTH)
            if (viewModel.dateFrom.isNotEmpty()) {
                try {
                    // For example "03/15/2024" splits to ["03","15","2024"], giving month 3, day
                    // 15, year 2024; if a part is missing or not a number, the fields already
                    // assigned keep their parsed values and the rest stay at today.
                    val dateArray = viewModel.dateFrom.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    month = dateArray[0].toInt()
                    day = dateArray[1].toInt()
                    year = dateArray[2].toInt()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // The picker takes and returns a 0-based month, hence month - 1 here and m + 1 in the
            // callback; picking 5 January 2024 yields m = 0 and stores "01/05/2024".
            DatePickerDialog(requireContext(), { _, y, m, d ->
                viewModel.dateFrom = String.format(Locale.getDefault(), "%02d/%02d/%d", m + 1, d, y)
                binding.tvFrom.text = viewModel.dateFrom
            }, year, month - 1, day).show()
        }
        // Same flow as the start date, reading and writing dateTo.
        binding.tvTo.setOnClickListener {
            val calendar = Calendar.getInstance()
            var year = calendar.get(Calendar.YEAR)
            var month = calendar.get(Calendar.MONTH) + 1
            var day = calendar.get(Calendar.DAY_OF_MONTH)
            if (viewModel.dateTo.isNotEmpty()) {
                try {
                    val dateArray = viewModel.dateTo.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    month = dateArray[0].toInt()
                    day = dateArray[1].toInt()
                    year = dateArray[2].toInt()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            DatePickerDialog(requireContext(), { _, y, m, d ->
                viewModel.dateTo = String.format(Locale.getDefault(), "%02d/%02d/%d", m + 1, d, y)
                binding.tvTo.text = viewModel.dateTo
            }, year, month - 1, day).show()
        }

        CustomizationConfig.setSelectedColors(binding.bSearch)
        // Only this button publishes the query; closing the sheet any other way keeps the dates,
        // sort and order already written but drops edits to the query text.
        binding.bSearch.setOnClickListener {
            // Runs before the query is posted and the sheet is dismissed.
            PromptUtil.triggerObdeVikPrompt(requireActivity(), "search_advanced_search")
            // postValue hands the value to the main thread later, so observers see it after this
            // click handler returns.
            viewModel.query.postValue(binding.etQuery.text.toString())
            dismiss()
        }
    }

    /**
     * Exactly one sort label is shown bold in the configured button color, and the other two go
     * back to black and normal weight.
     */
    private fun setSortBy(sortBy: SearchViewModel.SortBy) {
        viewModel.sortBy = sortBy
        when (sortBy) {
            SearchViewModel.SortBy.RELEVANCE -> {
                binding.tvRelevance.setTextColor(CustomizationConfig.getButtonColor())
                binding.tvRelevance.setTypeface(null, Typeface.BOLD)
                binding.tvTitle.setTextColor(Color.BLACK)
                binding.tvTitle.setTypeface(null, Typeface.NORMAL)
                binding.tvStartTime.setTextColor(Color.BLACK)
                binding.tvStartTime.setTypeface(null, Typeface.NORMAL)
            }
            SearchViewModel.SortBy.TITLE -> {
                binding.tvTitle.setTextColor(CustomizationConfig.getButtonColor())
                binding.tvTitle.setTypeface(null, Typeface.BOLD)
                binding.tvRelevance.setTextColor(Color.BLACK)
                binding.tvRelevance.setTypeface(null, Typeface.NORMAL)
                binding.tvStartTime.setTextColor(Color.BLACK)
                binding.tvStartTime.setTypeface(null, Typeface.NORMAL)
            }
            SearchViewModel.SortBy.START_TIME -> {
                binding.tvStartTime.setTextColor(CustomizationConfig.getButtonColor())
                binding.tvStartTime.setTypeface(null, Typeface.BOLD)
                binding.tvTitle.setTextColor(Color.BLACK)
                binding.tvTitle.setTypeface(null, Typeface.NORMAL)
                binding.tvRelevance.setTextColor(Color.BLACK)
                binding.tvRelevance.setTypeface(null, Typeface.NORMAL)
            }
        }
    }

    /**
     * Same highlighting rule as setSortBy, applied to the two order labels.
     */
    private fun setOrder(order: SearchViewModel.Order) {
        viewModel.order = order
        when (order) {
            SearchViewModel.Order.ASC -> {
                binding.tvAscending.setTextColor(CustomizationConfig.getButtonColor())
                binding.tvAscending.setTypeface(null, Typeface.BOLD)
                binding.tvDescending.setTextColor(Color.BLACK)
                binding.tvDescending.setTypeface(null, Typeface.NORMAL)
            }
            SearchViewModel.Order.DESC -> {
                binding.tvDescending.setTextColor(CustomizationConfig.getButtonColor())
                binding.tvDescending.setTypeface(null, Typeface.BOLD)
                binding.tvAscending.setTextColor(Color.BLACK)
                binding.tvAscending.setTypeface(null, Typeface.NORMAL)
            }
        }
    }

    companion object {
        private const val QUERY = "query"

        /**
         * The query travels in the arguments so the sheet can read it again when it is recreated;
         * the sheet is shown without a title, using AppBottomSheetDialogTheme and the tag
         * "dialog".
         */
        fun show(manager: FragmentManager, query: String) {
            val modalBottomSheet = DialogSearchFilters()
            modalBottomSheet.arguments = Bundle().apply { putString(QUERY, query) }
            modalBottomSheet.setStyle(STYLE_NO_TITLE, R.style.AppBottomSheetDialogTheme)
            modalBottomSheet.show(manager, "dialog")
        }
    }
}
