/*
 * Shows the home feed screen: a vertical list of feed blocks with pull-to-refresh, a horizontal
 * topic slider, a live-stream banner and a sticky banner ad. onViewCreated binds the views, wires
 * the adapters and listeners, starts observing the fragment's FeedViewModel and the
 * activity-scoped MainViewModel, then asks for home data. Results and errors arrive through
 * LiveData observers that stop the refresh spinner. The swipe gesture, the "headlines" topic and a
 * REFRESH_DATA string posted on EventBus all go through refreshData. EventBus registration happens
 * in onViewCreated and is undone in onDestroyView, so the two calls must stay paired.
 */
package com.callavia.android.feed.fragments

import androidx.fragment.app.Fragment
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.callavia.android.base.REFRESH_DATA
import com.segment.analytics.kotlin.core.compat.Builders
import com.callavia.android.R
import com.callavia.android.appsetup.config.CustomizationConfig
import com.callavia.android.appsetup.config.LivestreamConfig
import com.callavia.android.appsetup.config.MonetizationConfig
import com.callavia.android.appsetup.config.ProfileConfig
import com.callavia.android.appsetup.config.SectionConfig
import com.callavia.android.base.ExternalWebViewActivity
import com.callavia.android.databinding.FragmentHomeBinding
import com.callavia.android.db.Prefs
import com.callavia.android.feed.FeedViewModel
import com.callavia.android.feed.adapter.MainFeedAdapter
import com.callavia.android.mainactivity.MainViewModel
import com.callavia.android.mediaplayer.LiveVideoPlayer
import com.callavia.android.mediaplayer.VideoPlayer
import com.callavia.android.search.adapter.HorizontalTopicsAdapter
import com.callavia.android.user.UserProfile
import com.callavia.android.utilities.AnalyticsCollector
import com.callavia.android.utilities.activity
import com.callavia.android.utilities.hideKeyboard
import com.callavia.android.utilities.openSectionTopic
import com.callavia.android.utilities.showBannerAd
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@AndroidEntryPoint(Fragment::class)
class HomeFragment : Hilt_HomeFragment(R.layout.fragment_home) {
    /**
     * Assigned in onViewCreated; touching it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentHomeBinding
    private val viewModel: FeedViewModel by viewModels()
    /**
     * Both adapters live as long as the fragment instance, so they outlive a destroyed view and
     * are reattached to the new RecyclerViews in onViewCreated.
     */
    private val adapterFeed = MainFeedAdapter()
    private val adapterTopics = HorizontalTopicsAdapter()
    /**
     * Taken from the activity's ViewModelProvider, so this instance is shared with the activity
     * and anything else using that scope.
     */
    private lateinit var mainViewModel: MainViewModel

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        binding = FragmentHomeBinding.bind(view)
        mainViewModel = ViewModelProvider(requireActivity()).get(MainViewModel::class.java)
        binding.feed.swRefresh.setBackgroundColor(CustomizationConfig.feedBackgroundColor)
        binding.feed.rvBlocks.layoutManager = LinearLayoutManager(requireContext())
        binding.feed.rvBlocks.adapter = adapterFeed
        binding.feed.rvBlocks.setItemViewCacheSize(100) // Keeps more views in memory
        binding.feed.rvBlocks.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                // Holds only the dy of the latest onScrolled call; a positive value means the list
                // last moved toward later items.
                private var deltaY = 0

                override fun onScrolled(
                    recyclerView: RecyclerView,
                    dx: Int,
                    dy: Int,
                ) {
                    super.onScrolled(recyclerView, dx, dy)
                    deltaY = dy
                }

                override fun onScrollStateChanged(
                    recyclerView: RecyclerView,
                    newState: Int,
                ) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // The fallback of -1 covers no fully visible item or a non-linear layout
                    // manager, which makes the first test below false.
                    val firstVisibleItemPosition = (binding.feed.rvBlocks.layoutManager as? LinearLayoutManager)?.findFirstCompletelyVisibleItemPosition() ?: -1
                    // Swipe-to-refresh is allowed when item 0 is fully visible, or when the last
                    // dy was positive and the list is settling or idle; for example, dy = 12 with
                    // SCROLL_STATE_IDLE enables it even far down the list.
                    binding.feed.swRefresh.isEnabled = firstVisibleItemPosition == 0 || (deltaY > 0 && (newState == RecyclerView.SCROLL_STATE_SETTLING || newState == RecyclerView.SCROLL_STATE_IDLE))
                    // Once scrolling stops, the keyboard is hidden and both the regular and the
                    // live player are paused.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        this@HomeFragment.requireActivity().hideKeyboard()
                        VideoPlayer.pauseVideo()
                        LiveVideoPlayer.pauseLiveVideo()
                    }
                }
            },
        )
        binding.rvTopics.setBackgroundColor(CustomizationConfig.navBarBackgroundColor)
        binding.rvTopics.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.rvTopics.adapter = adapterTopics
        adapterTopics.setListener {
            // "headlines" reloads the feed, "topic_settings" opens the favorites screen, and every
            // other type opens that section with "section_slider" as the source.
            when (it.type) {
                "headlines" -> refreshData()
                "topic_settings" -> mainViewModel.openFragment("favorites")
                else -> openSectionTopic(it, binding.root.activity(), "section_slider")
            }
        }
        binding.feed.swRefresh.setOnRefreshListener { refreshData() }
        setObservers()
        viewModel.loadHomeData()
        AnalyticsCollector.sendSegmentScreenEvent("Home")
        AnalyticsCollector.sendScreenEvent("Home")
        // EventBus rejects registering the same subscriber twice, so the unregister in
        // onDestroyView is needed before the view is created again.
        EventBus.getDefault().register(this)
    }

    private fun setObservers() {
        // Every emission stops the spinner, replaces the list, jumps back to the top, passes the
        // blocks to the weather check and reloads the sticky ad.
        viewModel.blocks.observe(viewLifecycleOwner) {
            binding.feed.swRefresh.isRefreshing = false
            adapterFeed.setValues(it)
            binding.feed.rvBlocks.scrollToPosition(0)
            mainViewModel.loadWeatherIfNeeded(it, ProfileConfig.isWeatherBugEnabled)
            binding.stickyAd.showBannerAd(MonetizationConfig.getFeedStickyAdUnit())
        }
        viewModel.errorMessage.observe(viewLifecycleOwner) {
            // Null values are ignored; a message stops the spinner, shows a long toast only while
            // attached to an activity, then calls consumeError.
            it?.let { errorMessage ->
                binding.feed.swRefresh.isRefreshing = false
                activity?.let { Toast.makeText(it, errorMessage, Toast.LENGTH_LONG).show() }
                viewModel.consumeError()
            }
        }
        // The emitted value is not used; the banner state is read from LivestreamConfig instead.
        mainViewModel.showLiveBanner.observe(viewLifecycleOwner) {
            setLiveBanner()
        }
    }

    private fun refreshData() {
        binding.feed.swRefresh.isRefreshing = true
        viewModel.updateMainConfig()
        // Sends the properties {"screen": "Home"} with the "User Refresh" event.
        val properties = Builders.buildJsonObject { it.put("screen", "Home") }
        AnalyticsCollector.sendSegmentEvent("User Refresh", properties)
        AnalyticsCollector.sendScreenEvent("Home")
    }

    /**
     * The banner is shown only when LivestreamConfig.showLiveBanner() is true; an empty
     * bannerTitle leaves the label's current text in place.
     */
    private fun setLiveBanner() {
        if (LivestreamConfig.showLiveBanner()) {
            binding.feed.liveBanner.root.isVisible = true
            binding.feed.liveBanner.ivLabel.setImageResource(if (LivestreamConfig.isAudio) R.drawable.ic_audio else R.drawable.ic_play)
            binding.feed.liveBanner.tvMessage.setBackgroundColor(LivestreamConfig.bannerBgColor)
            binding.feed.liveBanner.tvMessage.setTextColor(LivestreamConfig.bannerTextColor)
            binding.feed.liveBanner.ivLabel.setColorFilter(LivestreamConfig.accentTextColor)
            binding.feed.liveBanner.tvLabel.setTextColor(LivestreamConfig.accentTextColor)
            binding.feed.liveBanner.tvLabel.setBackgroundColor(LivestreamConfig.accentColor)
            binding.feed.liveBanner.tvMessage.text = LivestreamConfig.bannerDescription
            if (LivestreamConfig.bannerTitle.isNotEmpty()) {
                binding.feed.liveBanner.tvLabel.text = LivestreamConfig.bannerTitle
            }
            binding.feed.liveBanner.root.setOnClickListener {
                ExternalWebViewActivity.create(it.activity(), LivestreamConfig.streamUrl)
            }
        } else {
            binding.feed.liveBanner.root.isVisible = false
        }
    }

    /**
     * Receives every String event on the main thread, but refreshes only on REFRESH_DATA and only
     * while VideoPlayer reports it is not playing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: String) {
        if (REFRESH_DATA == event && !VideoPlayer.isPlaying()) {
            refreshData()
        }
    }

    /**
     * Runs from onResume, so the slider picks up the preference and the favorite topics each time
     * the screen returns.
     */
    private fun updateTopics() {
        if (Prefs.shouldShowFavoritesSlider()) {
            binding.rvTopics.isVisible = true
            adapterTopics.setValues(mainViewModel.favoriteTopics)
        } else {
            binding.rvTopics.isGone = true
        }
    }

    /**
     * Each stop ends live playback and calls SectionConfig.resetConfig before the superclass call.
     */
    override fun onStop() {
        LiveVideoPlayer.stopLiveVideo()
        SectionConfig.resetConfig()
        super.onStop()
    }

    override fun onResume() {
        super.onResume()
        updateTopics()
        // This only hides the sticky ad; nothing here shows it again once hidden.
        if (UserProfile.isAdsFreeExperience) binding.stickyAd.root.isGone = true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }
}
