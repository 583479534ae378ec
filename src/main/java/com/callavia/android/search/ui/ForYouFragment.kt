/*
 * Shows a vertical feed of items and a horizontal strip of topics, or a placeholder when no
 * sections are chosen. onViewCreated binds the views, wires both adapters and observes the
 * fragment's view model, whose loading flag, errors and search results drive the progress bar,
 * dialogs and feed adapter. onResume reads Prefs again on every return to the screen to decide
 * whether the strip shows and whether to show the placeholder or load items. The activity-scoped
 * MainViewModel is used to ask for other screens by name.
 */
package com.callavia.android.search.ui

import androidx.fragment.app.Fragment
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.callavia.android.R
import com.callavia.android.appsetup.config.CustomizationConfig
import com.callavia.android.base.DialogSimpleMessage
import com.callavia.android.databinding.FragmentForYouBinding
import com.callavia.android.db.Prefs
import com.callavia.android.mainactivity.MainViewModel
import com.callavia.android.search.adapter.ForYouAdapter
import com.callavia.android.search.adapter.HorizontalTopicsAdapter
import com.callavia.android.search.viewmodel.ForYouViewModel
import com.callavia.android.utilities.AnalyticsCollector
import com.callavia.android.utilities.activity
import com.callavia.android.utilities.openSectionTopic
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class ForYouFragment : Hilt_ForYouFragment(R.layout.fragment_for_you) {

    /**
     * viewModels() scopes this model to the fragment. MainViewModel is taken from the activity, so
     * its state outlives this screen.
     */
    private val viewModel: ForYouViewModel by viewModels()
    private lateinit var adapter: ForYouAdapter
    /**
     * Assigned in onViewCreated. onResume reads it and binding, so the view must be created before
     * the fragment resumes.
     */
    private lateinit var mainViewModel: MainViewModel
    private val adapterTopics = HorizontalTopicsAdapter()

    lateinit var binding: FragmentForYouBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentForYouBinding.bind(view)
        mainViewModel = ViewModelProvider(requireActivity())[MainViewModel::class.java]

        adapter = ForYouAdapter(viewModel)
        binding.clMain.setBackgroundColor(CustomizationConfig.forYouFeedBackgroundColor)
        CustomizationConfig.setSelectedColors(binding.bSelect)
        binding.rvForYou.layoutManager = LinearLayoutManager(requireContext())
        binding.rvForYou.adapter = adapter

        binding.rvTopics.setBackgroundColor(CustomizationConfig.navBarBackgroundColor)
        binding.rvTopics.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.rvTopics.adapter = adapterTopics
        // The "headlines" and "topic_settings" types open fixed screens. Any other type opens that
        // topic's section, with "section_slider" passed as its source.
        adapterTopics.setListener { topic ->
            when(topic.type) {
                "headlines" -> {
                    mainViewModel.openFragment("home")
                }
                "topic_settings" -> {
                    mainViewModel.openFragment("favorites")
                }
                else -> {
                    openSectionTopic(
                        topic,
                        binding.root.activity(),
                        "section_slider"
                    )
                }
            }
        }

        viewModel.isLoading.observe(viewLifecycleOwner) { loading ->
            binding.progressBar.isVisible = loading

        }
        viewModel.errorMessage.observe(viewLifecycleOwner) { error ->
            error?.let {
                // consumeError is called right after the dialog is created, so this observer
                // handles each message once.
                DialogSimpleMessage.create(it, childFragmentManager)
                viewModel.consumeError()
            }
        }

        viewModel.search.observe(viewLifecycleOwner) {
            adapter.setItems(it.items)
        }
        AnalyticsCollector.sendScreenEvent("For You")
    }

    override fun onResume() {
        super.onResume()
        // The strip needs both the slider preference and at least one saved section. An empty
        // section list hides it even when the slider is enabled.
        if (Prefs.shouldShowFavoritesSlider() && Prefs.forYouSections.isNotEmpty()) {
            binding.rvTopics.visibility = View.VISIBLE
            // Favorite topics are set again on each resume rather than once at creation.
            adapterTopics.setValues(mainViewModel.favoriteTopics)
        } else {
            binding.rvTopics.visibility = View.GONE
        }

        // Without selected sections, show the placeholder that leads to the topics list
        if (Prefs.forYouSections.isEmpty()) {
            binding.llPlaceholder.visibility = View.VISIBLE
            // The placeholder and its select button both lead to the topics list.
            binding.llPlaceholder.setOnClickListener {
                mainViewModel.openFragment("topicslist")
            }
            binding.bSelect.setOnClickListener {
                mainViewModel.openFragment("topicslist")
            }
        } else {
            binding.llPlaceholder.visibility = View.GONE
            // Loading starts on every resume while sections exist. Its results arrive through the
            // search observer registered in onViewCreated.
            viewModel.loadItems()
        }
    }
}
