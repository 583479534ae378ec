/*
 * Runs a search screen in which the fragment argument, a spoken phrase or an asset-type tap is
 * posted to the view model's query LiveData. The query observer either runs an empty search
 * directly or writes the text into the SearchView with submit set, so onQueryTextSubmit clears the
 * list and starts a fresh search. Scrolling to the end asks the view model for more with the reset
 * flag false. The search LiveData refills the adapter and the count header. The binding is
 * assigned first in onViewCreated because every listener and observer reads it.
 */
package com.callavia.android.search.ui

import androidx.fragment.app.Fragment
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.icu.text.DecimalFormat
import android.os.Bundle
import android.speech.RecognizerIntent
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.callavia.android.R
import com.callavia.android.appsetup.config.CustomizationConfig
import com.callavia.android.base.DialogSimpleMessage
import com.callavia.android.databinding.FragmentSearchBinding
import com.callavia.android.search.adapter.AssetTypeAdapter
import com.callavia.android.search.adapter.SearchAdapter
import com.callavia.android.search.viewmodel.SearchViewModel
import com.callavia.android.utilities.AnalyticsCollector
import com.callavia.android.utilities.PromptUtil
import com.callavia.android.utilities.hideKeyboard
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class SearchFragment : Hilt_SearchFragment(R.layout.fragment_search) {

    companion object {

        private const val QUERY = "query"

        fun newInstance(query: String): SearchFragment {
            val args = Bundle()
            // The text "Search" is never stored, so getString returns null later, orEmpty turns it
            // into "", and the first result shown comes from an empty-query search.
            if (query != "Search")
                args.putString(QUERY, query)

            val fragment = SearchFragment()
            fragment.arguments = args

            return fragment
        }
    }

    /**
     * Registered as a field initializer because the activity-result API requires registration
     * before the fragment reaches STARTED.
     */
    private val requestVoiceLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            when (result.resultCode) {
                Activity.RESULT_OK -> {
                    result.data?.let {
                        val thingsYouSaid =
                            it.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
                        if (!thingsYouSaid.isNullOrEmpty()) {
                            // Only the first recognition candidate is used; posting it sends it
                            // through the query observer, which places it in the SearchView and
                            // submits it.
                            viewModel.query.postValue(thingsYouSaid[0])
                        }
                    }
                }
                // Result codes not listed here, such as a cancelled dialog, fall through the when
                // and do nothing.
                RecognizerIntent.RESULT_NETWORK_ERROR -> Toast.makeText(
                    context,
                    getString(R.string.network_error),
                    Toast.LENGTH_SHORT
                ).show()

                RecognizerIntent.RESULT_NO_MATCH -> Toast.makeText(
                    context,
                    getString(R.string.no_match),
                    Toast.LENGTH_SHORT
                ).show()

                RecognizerIntent.RESULT_SERVER_ERROR -> Toast.makeText(
                    context,
                    getString(R.string.server_error),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

    lateinit var binding: FragmentSearchBinding
    internal val viewModel: SearchViewModel by viewModels()
    internal val adapter = SearchAdapter("search")

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentSearchBinding.bind(view)
        binding.clMain.setBackgroundColor(CustomizationConfig.sectionBackgroundColor)
        binding.ivSpeak.setColorFilter(CustomizationConfig.sectionTextColor)
        binding.ivFilters.setColorFilter(CustomizationConfig.sectionTextColor)
        binding.tvCount.setTextColor(CustomizationConfig.blockAccentColor)
        binding.ivSpeak.setOnClickListener {
            startVoiceRecognitionActivity()
        }

        val layoutManager = LinearLayoutManager(context)
        binding.rvSearchItems.layoutManager = layoutManager
        binding.rvSearchItems.adapter = adapter

        binding.rvSearchItems.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Fires when the last fully visible row is the view model's lastItem minus one;
                // for example, with lastItem 20 it fires once row 19 is completely on screen. The
                // false flag differs from the true passed on a new submit.
                if (layoutManager.findLastCompletelyVisibleItemPosition() == viewModel.lastItem - 1) {
                    viewModel.performSearch(binding.searchView.query.toString(), false)
                }
            }
        })

        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                PromptUtil.triggerObdeVikPrompt(binding.searchView.context, "search_query_completed")
                requireActivity().hideKeyboard()
                // The count and list are cleared before the new request, so results from the
                // previous query are not shown while it loads.
                binding.tvCount.text = ""
                adapter.setItems(listOf())
                viewModel.performSearch(query ?: "", true)
                return true
            }

            // Returning false leaves typing to the SearchView's default handling, so no search
            // runs until the text is submitted.
            override fun onQueryTextChange(newText: String?): Boolean {
                return false
            }
        })

        // The value is posted rather than set, so the query observer registered below still
        // receives it on the main thread.
        viewModel.query.postValue(arguments?.getString(QUERY).orEmpty())

        binding.ivFilters.setOnClickListener {
            DialogSearchFilters.show(childFragmentManager, binding.searchView.query.toString())
        }

        // ---- Asset Type Filter ----
        if (listOf("articles_only", "images_only", "videos_only").contains(CustomizationConfig.searchAssetTypes)) {
            // When the configuration limits search to a single asset type, the type selector row
            // is hidden and setTypeSelected is never called here.
            binding.rvAssetTypes.visibility = View.GONE
        } else {
            binding.rvAssetTypes.layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            val types = mutableListOf(
                Pair(getString(R.string.all), ""),
                Pair(getString(R.string.articles), "article"),
                Pair(getString(R.string.videos), "video"),
                Pair(getString(R.string.collections), "collection")
            )
            // "standard" keeps the four entries above; any other value that reaches this branch
            // adds audio and images, giving six entries.
            if (CustomizationConfig.searchAssetTypes != "standard") {
                types.add(Pair(getString(R.string.audio), "audio"))
                types.add(Pair(getString(R.string.images), "image"))
            }
            viewModel.setTypeSelected("article")
            binding.rvAssetTypes.adapter =
                AssetTypeAdapter(viewModel, types) {
                    // Reposting the current SearchView text runs the same query again through the
                    // query observer after the selected type changes.
                    viewModel.query.postValue(binding.searchView.query.toString())
                }
        }

        viewModel.isLoading.observe(viewLifecycleOwner) { isShown ->
            binding.progressBar.visibility =
                if (isShown)
                    View.VISIBLE
                else
                    View.GONE
        }

        viewModel.errorMessage.observe(viewLifecycleOwner) { errorMessage ->
            if (errorMessage != null) {
                DialogSimpleMessage.create(errorMessage, childFragmentManager)
                viewModel.consumeError()
            }
        }

        viewModel.query.observe(viewLifecycleOwner) { query ->
            if (query.isEmpty()) {
                // An empty query bypasses setQuery and starts a search directly, with the reset
                // flag true.
                viewModel.performSearch("", true)
            } else {
                binding.searchView.setQuery(query, true)
            }
        }

        viewModel.search.observe(viewLifecycleOwner) { searchResult ->
            adapter.setItems(searchResult.items.toList())
            // The pattern adds grouping separators, so a total of 12345 prints as "12,345" in the
            // results header.
            val df = DecimalFormat("#,###")
            var header =
                java.lang.String.format(
                    getString(R.string.d_results_found),
                    df.format(searchResult.total)
                )
            // The "shown" part is appended only when at least one item came back, so a zero-result
            // search shows just the total.
            if (searchResult.items.isNotEmpty()) {
                header +=
                    java.lang.String.format(
                        getString(R.string.d_shown),
                        searchResult.items.size
                    )
            }
            binding.tvCount.visibility = View.VISIBLE
            binding.tvCount.text = header
        }

        // The screen view is reported to two separate analytics calls each time the view is
        // created.
        AnalyticsCollector.sendSegmentScreenEvent("Search")
        AnalyticsCollector.sendScreenEvent("Search")
    }

    private fun startVoiceRecognitionActivity() {
        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
        try {
            requestVoiceLauncher.launch(intent)
        } catch (e: ActivityNotFoundException) {
            // launch throws ActivityNotFoundException when no app can handle the speech intent,
            // and this catch turns that into a short toast.
            Toast.makeText(
                context,
                getString(R.string.speech_not_supported),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    override fun onPause() {
        // The keyboard is hidden before the base pause runs, so it does not stay open after
        // leaving the screen.
        requireActivity().hideKeyboard()
        super.onPause()
    }
}
