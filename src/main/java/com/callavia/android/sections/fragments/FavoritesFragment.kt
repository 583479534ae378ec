/*
 * Settings screen that shows two topic lists, available and selected, both fed by one shared view
 * model, and a checkbox that stores whether the favorites slider is shown. Dragging a row in the
 * selected list is reported to the view model through moveTopic. When the view model sets
 * updateAdapters to true, the fragment redraws both lists and then calls adaptersUpdated.
 */
package com.callavia.android.sections.fragments

import androidx.fragment.app.Fragment
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.callavia.android.R
import com.callavia.android.appsetup.config.CustomizationConfig
import com.callavia.android.databinding.FragmentFavoritesBinding
import com.callavia.android.db.Prefs
import com.callavia.android.sections.adapter.FavoritesAdapter
import com.callavia.android.sections.viewmodel.FavoritesViewModel
import com.callavia.android.utilities.AnalyticsCollector
import com.callavia.android.utilities.PromptUtil
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class FavoritesFragment : Hilt_FavoritesFragment(R.layout.fragment_favorites) {
    lateinit var binding: FragmentFavoritesBinding
    /**
     * Scoped to this fragment, so both adapters and the drag callback all work on the same view
     * model instance.
     */
    private val viewModel by viewModels<FavoritesViewModel>()
    private lateinit var availableAdapter: FavoritesAdapter
    private lateinit var selectedAdapter: FavoritesAdapter

    private lateinit var touchHelper: ItemTouchHelper

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentFavoritesBinding.bind(view)

        // Drag-to-reorder for the selected topics list; swiping is disabled
        val itemCallback = object : ItemTouchHelper.SimpleCallback(
            ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0
        ) {
            // Runs at each step of a drag with adapter indices; for example, dragging the row at 2
            // above the row at 1 calls moveTopic(2, 1). Returning true tells the helper the move
            // is accepted.
            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder,
            ): Boolean {
                viewModel.moveTopic(viewHolder.absoluteAdapterPosition, target.absoluteAdapterPosition)
                return true
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}
        }
        // Built before selectedAdapter because that adapter takes it as a constructor argument.
        touchHelper = ItemTouchHelper(itemCallback)
        touchHelper.attachToRecyclerView(binding.rvSelected)

        binding.rvAvailable.layoutManager = LinearLayoutManager(requireContext())
        binding.rvSelected.layoutManager = LinearLayoutManager(requireContext())

        // The boolean argument tells the two adapters apart; only the selected-list adapter is
        // given the touch helper.
        availableAdapter = FavoritesAdapter(viewModel, false)
        binding.rvAvailable.adapter = availableAdapter

        selectedAdapter = FavoritesAdapter(viewModel, true, touchHelper)
        binding.rvSelected.adapter = selectedAdapter

        // The stored state is applied before the listener is attached, so the initial value sends
        // no event and writes no preference.
        binding.cbSlider.isChecked = Prefs.shouldShowFavoritesSlider()

        // Each user toggle logs an event with appearance 1 for checked and 0 for unchecked, then
        // saves the choice.
        binding.cbSlider.setOnCheckedChangeListener { _, isChecked ->
            PromptUtil.triggerObdeVikPrompt(requireActivity(), "sections_favorite_toggle")
            val bundle = Bundle()
            bundle.putInt("appearance", if (isChecked) 1 else 0)
            AnalyticsCollector.sendFirebaseEvent("slider_appearance", bundle)
            Prefs.setShowFavoritesSlider(isChecked)
        }

        // Colors come from CustomizationConfig and are applied once, each time the view is
        // created.
        binding.clMain.setBackgroundColor(CustomizationConfig.sectionBackgroundColor)
        binding.tvHeader.setTextColor(CustomizationConfig.sectionHeaderColor)
        binding.tvHeaderDescription.setTextColor(CustomizationConfig.sectionTextColor)
        binding.cbSlider.setTextColor(CustomizationConfig.sectionTextColor)

        binding.tvSelectedHeader.setTextColor(CustomizationConfig.sectionHeaderColor)
        binding.tvSelectedHeader.setBackgroundColor(CustomizationConfig.headerCellFillColor)
        binding.tvAvailableHeader.setTextColor(CustomizationConfig.sectionHeaderColor)
        binding.tvAvailableHeader.setBackgroundColor(CustomizationConfig.headerCellFillColor)
        binding.tvHeadlines.setTextColor(CustomizationConfig.sectionTextColor)
        binding.ivHome.setColorFilter(CustomizationConfig.sectionTextColor)
        binding.tvHeadlines.setBackgroundColor(CustomizationConfig.sectionCellBackgroundColor)

        // A false value is ignored. On true, both lists are fully redrawn, then adaptersUpdated is
        // called so the view model is told the refresh happened.
        viewModel.updateAdapters.observe(viewLifecycleOwner) {
            if (it) {
                availableAdapter.notifyDataSetChanged()
                selectedAdapter.notifyDataSetChanged()
                viewModel.adaptersUpdated()
            }
        }

        // Sent once for each view creation, after setup is done.
        AnalyticsCollector.sendScreenEvent("Settings (Section)")
    }
}
