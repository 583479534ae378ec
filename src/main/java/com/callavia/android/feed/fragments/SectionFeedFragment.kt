/*
 * Shows the feed of blocks for one section topic, given through the fragment arguments, in a
 * pull-to-refresh list with a sticky banner ad and a live-stream banner. Data flows one way:
 * loadData asks FeedViewModel for blocks, and the blocks observer fills the adapter and may build
 * a horizontal strip of sub-sections. Choosing a sub-section switches selectedTopic and reloads
 * through the same path. Loading starts from onResume, from pull-to-refresh, from a sub-section
 * tap, and from a REFRESH_DATA EventBus message. The EventBus registration lasts from
 * onViewCreated to onDestroyView.
 */
package com.callavia.android.feed.fragments

import androidx.fragment.app.Fragment
import android.os.Bundle
import androidx.core.os.BundleCompat
import android.view.View
import android.widget.Toast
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
import com.callavia.android.databinding.FragmentSectionFeedBinding
import com.callavia.android.feed.FeedViewModel
import com.callavia.android.feed.adapter.MainFeedAdapter
import com.callavia.android.feed.adapter.SubSectionAdapter
import com.callavia.android.mainactivity.MainViewModel
import com.callavia.android.mediaplayer.LiveVideoPlayer
import com.callavia.android.mediaplayer.VideoPlayer
import com.callavia.android.sections.model.SectionTopic
import com.callavia.android.user.UserProfile
import com.callavia.android.utilities.AnalyticsCollector
import com.callavia.android.utilities.activity
import com.callavia.android.utilities.hideKeyboard
import com.callavia.android.utilities.showBannerAd
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@AndroidEntryPoint(Fragment::class)
class SectionFeedFragment : Hilt_SectionFeedFragment(R.layout.fragment_section_feed) {

    lateinit var binding: FragmentSectionFeedBinding
    /**
     * Re-reads the topic from the arguments on each access, and the !! throws if the fragment was
     * not built with newInstance.
     */
    private val mainTopic: SectionTopic get() = BundleCompat.getSerializable(requireArguments(), TOPIC, SectionTopic::class.java)!!
    private lateinit var mainViewModel: MainViewModel
    /**
     * Starts as mainTopic and changes when a sub-section is picked; loadData always loads
     * whichever topic is held here.
     */
    private var selectedTopic: SectionTopic? = null

    private val adapterFeed = MainFeedAdapter()
    private val adapterSubSections = SubSectionAdapter()

    private val viewModel: FeedViewModel by viewModels()

    companion object {
        private const val TOPIC = "topic"

        // Stores the topic as a Serializable under TOPIC, where mainTopic reads it back.
        fun newInstance(topic: SectionTopic): SectionFeedFragment {
            val filter = SectionFeedFragment()
            filter.arguments = Bundle().apply { putSerializable(TOPIC, topic) }
            return filter
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentSectionFeedBinding.bind(view)
        mainViewModel = ViewModelProvider(requireActivity())[MainViewModel::class.java]
        selectedTopic = mainTopic
        binding.rvSubSections.visibility = View.GONE
        binding.rvSubSections.setBackgroundColor(CustomizationConfig.navBarBackgroundColor)

        binding.feed.rvBlocks.layoutManager = LinearLayoutManager(requireContext())
        binding.feed.rvBlocks.adapter = adapterFeed
        // Keeps up to 100 off-screen item views before they are recycled, instead of the default
        // small cache.
        binding.feed.rvBlocks.setItemViewCacheSize(100)

        binding.feed.rvBlocks.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Holds only the dy of the latest scroll callback, so a non-zero dy from earlier
            // scrolling carries into the next state change.
            private var deltaY = 0
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                deltaY = dy
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                fun isScrolledToTop(): Boolean {
                    val firstCompletelyVisibleItemPosition =
                        (binding.feed.rvBlocks.layoutManager as? LinearLayoutManager)?.findFirstCompletelyVisibleItemPosition() ?: -1
                    return firstCompletelyVisibleItemPosition == 0
                }
                // Because && binds tighter than ||, refresh is enabled when the first item is
                // fully visible, or when the last dy was positive and the list is settling or
                // idle. For example, idle at position 3 after dy = 12 still enables it, while
                // dragging never does unless already at the top.
                binding.feed.swRefresh.isEnabled =
                    isScrolledToTop() || deltaY>0 && (newState == RecyclerView.SCROLL_STATE_SETTLING  || newState == RecyclerView.SCROLL_STATE_IDLE);

                // Each time scrolling stops, the keyboard is hidden and both the video player and
                // the live player are paused.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    requireActivity().hideKeyboard()
                    VideoPlayer.pauseVideo()
                    LiveVideoPlayer.pauseLiveVideo()
                }
            }
        })

        binding.feed.swRefresh.setOnRefreshListener {
            loadData()
            AnalyticsCollector.sendSegmentEvent("User Refresh",
                Builders.buildJsonObject { o ->
                    o.put("screen", "Section: ${selectedTopic?.title}")
                }
            )
        }

        // Observers are attached before registering with EventBus, so a refresh message can only
        // trigger loadData after they exist.
        setObservers()
        EventBus.getDefault().register(this)
    }

    private fun setObservers() {
        // Each new block list ends the refresh spinner, replaces the adapter contents and jumps
        // back to the first item.
        viewModel.blocks.observe(viewLifecycleOwner) { blocks ->
            binding.feed.swRefresh.isRefreshing = false
            binding.feed.swRefresh.setBackgroundColor(CustomizationConfig.feedBackgroundColor)

            adapterFeed.setValues(blocks)
            binding.feed.rvBlocks.scrollToPosition(0)
            mainViewModel.loadWeatherIfNeeded(blocks, false)

            showBannerAd(binding.stickyAd, MonetizationConfig.feedStickyAdUnit)

            // update subsections list
            if (mainTopic == selectedTopic) {
                val subSections = SectionConfig.sectionTopics.toMutableList()
                // The strip is shown only when sectionTopics is non-empty, does not hold every
                // topic in ProfileConfig.allSectionTopics, and does not already contain mainTopic.
                // For example, sectionTopics [A, B], profile topics [A, B, C] and main topic M
                // give a strip of [M, A, B].
                if (subSections.isNotEmpty() && !subSections.containsAll(ProfileConfig.allSectionTopics)) {
                    if (!subSections.contains(mainTopic)) {
                        binding.rvSubSections.visibility = View.VISIBLE
                        binding.rvSubSections.layoutManager =
                            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
                        binding.rvSubSections.adapter = adapterSubSections
                        subSections.add(0, mainTopic)
                        adapterSubSections.setValues(subSections)
                        // Tapping the topic that is already selected does nothing. Topics of type
                        // "section", or with a ".json" URL, load into this feed, and any other
                        // topic opens its URL in ExternalWebViewActivity.
                        adapterSubSections.setListener { topic ->
                            if (topic!=selectedTopic) {
                                AnalyticsCollector.sendSectionScreenEvent(topic, "subsection_slider")
                                selectedTopic = topic
                                if (topic.type=="section" || topic.url.contains(".json")) {
                                    loadData()
                                } else {
                                    ExternalWebViewActivity.create(requireContext(), topic.url)
                                }
                            }
                        }
                    } else {
                        binding.rvSubSections.visibility = View.GONE
                    }
                } else {
                    binding.rvSubSections.visibility = View.GONE
                }
            }

        }
        // Acts only on non-null messages: stops the spinner, shows a long toast if the fragment is
        // attached to an activity, then calls consumeError.
        viewModel.errorMessage.observe(viewLifecycleOwner) { message ->
            message?.let {
                binding.feed.swRefresh.isRefreshing = false
                activity?.let {
                    Toast.makeText(it, message, Toast.LENGTH_LONG).show()
                }
                viewModel.consumeError()
            }
        }
        // The emitted value is ignored, and the banner state is always read from LivestreamConfig.
        mainViewModel.showLiveBanner.observe(viewLifecycleOwner) {
            setLiveBanner()
        }
    }

    private fun loadData() {
        // The spinner is turned on before the null check, and the observers turn it off again.
        binding.feed.swRefresh.isRefreshing = true
        selectedTopic?.let { topic ->
            if (topic.type=="section") {
                viewModel.loadSectionConfig(topic.id, false)
            } else {
                viewModel.loadSectionData(topic.url)
            }
        }
    }

    private fun setLiveBanner() {
        if (LivestreamConfig.showLiveBanner()) {
            binding.feed.liveBanner.root.visibility = View.VISIBLE
            binding.feed.liveBanner.ivLabel.setImageResource(if (LivestreamConfig.isAudio()) R.drawable.ic_audio else R.drawable.ic_play)
            binding.feed.liveBanner.tvMessage.setBackgroundColor(LivestreamConfig.bannerBgColor)
            binding.feed.liveBanner.tvMessage.setTextColor(LivestreamConfig.bannerTextColor)
            binding.feed.liveBanner.ivLabel.setColorFilter(LivestreamConfig.accentTextColor)
            binding.feed.liveBanner.tvLabel.setTextColor(LivestreamConfig.accentTextColor)
            binding.feed.liveBanner.tvLabel.setBackgroundColor(LivestreamConfig.accentColor)

            binding.feed.liveBanner.tvMessage.text = LivestreamConfig.bannerDescription
            // An empty title leaves the label text that the layout already has.
            if (LivestreamConfig.bannerTitle.isNotEmpty()) {
                binding.feed.liveBanner.tvLabel.text = LivestreamConfig.bannerTitle
            }
            binding.feed.liveBanner.root.setOnClickListener { view ->
                ExternalWebViewActivity.create(view.activity(), LivestreamConfig.streamUrl)
            }

        } else {
            binding.feed.liveBanner.root.visibility = View.GONE
        }
    }

    override fun onPause() {
        // Runs before super.onPause, on every pause.
        SectionConfig.resetConfig()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, which also covers the first display, so onViewCreated does not
        // load by itself.
        loadData()
        // Only hides the sticky ad, and never shows it again when the flag is false.
        if (UserProfile.isAdsFreeExperience) {
            binding.stickyAd.root.visibility = View.GONE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread, so loadData can touch views. Only the REFRESH_DATA string
     * triggers a reload, and only while no video is playing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: String) {
        if (event == REFRESH_DATA) {
            if (!VideoPlayer.isPlaying()) {
                loadData()
            }
        }
    }
}
