/*
 * Shows the user's saved items: a horizontal strip of bookmark lists above a vertical list of
 * bookmarks, both fed by a fragment-scoped BookmarkViewModel. onViewCreated registers LiveData
 * observers for loading, errors, lists and bookmarks, and then starts a load. Logged-in users
 * trigger a sync, and everyone else only fetches the lists. Results come back through the
 * observers rather than as return values, so the observers are set up before the load starts.
 */
package com.callavia.android.sections.fragments

import androidx.fragment.app.Fragment
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.callavia.android.R
import com.callavia.android.appsetup.config.CustomizationConfig
import com.callavia.android.base.DialogSimpleMessage
import com.callavia.android.databinding.FragmentBookmarksBinding
import com.callavia.android.sections.adapter.BookmarkAdapter
import com.callavia.android.sections.adapter.BookmarkAssetTypeAdapter
import com.callavia.android.sections.viewmodel.BookmarkViewModel
import com.callavia.android.user.UserProfile
import com.callavia.android.utilities.AnalyticsCollector
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class BookmarksFragment : Hilt_BookmarksFragment(R.layout.fragment_bookmarks) {

    lateinit var binding: FragmentBookmarksBinding
    /**
     * viewModels() scopes the view model to this fragment, so it outlives view recreation such as
     * rotation.
     */
    private val viewModel: BookmarkViewModel by viewModels<BookmarkViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentBookmarksBinding.bind(view)

        binding.rvBookmarks.layoutManager = LinearLayoutManager(requireContext())
        binding.clMain.setBackgroundColor(CustomizationConfig.getSectionBackgroundColor())
        binding.rvAssetTypes.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)

        // Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed and do
        // not touch a stale binding.
        viewModel.isLoading().observe(viewLifecycleOwner) {
            binding.progressBar.visibility = if (it) View.VISIBLE else View.GONE
        }

        viewModel.getErrorMessage().observe(viewLifecycleOwner) {
            // Null means no pending error. After showing a message, consumeError is called because
            // LiveData hands its latest value to every new observer, for example after the view is
            // recreated.
            if (it != null) {
                DialogSimpleMessage.create(it, childFragmentManager)
                viewModel.consumeError()
            }
        }

        viewModel.getLists().observe(viewLifecycleOwner) {
            // The empty message depends only on the lists, not on the bookmarks.
            binding.tvEmptyList.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
            binding.rvAssetTypes.adapter = BookmarkAssetTypeAdapter(viewModel, it)
        }
        viewModel.getBookmarks().observe(viewLifecycleOwner) {
            binding.rvBookmarks.adapter = BookmarkAdapter(it)
        }

        if (UserProfile.isLoggedIn()) {
            viewModel.syncBookmarks()
        } else {
            viewModel.getBookmarkLists()
        }

        AnalyticsCollector.sendScreenEvent("Saved")
    }
}
