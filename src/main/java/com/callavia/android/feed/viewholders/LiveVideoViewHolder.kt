/*
 * Shows or hides the live-stream banner in the feed, driven by the activity-scoped MainViewModel's
 * showLiveVideo value rather than by the bound block's contents. Each bind re-registers a single
 * observer. A true value styles the banner from LivestreamConfig and wires its buttons, while
 * false stops the shared LiveVideoPlayer and collapses the row. Playback starts at once under
 * autoplay or on the first tap otherwise, and the videoStarted flag keeps it from starting twice
 * until a stop resets it.
 */
package com.callavia.android.feed.viewholders

import android.view.View
import android.view.ViewGroup.LayoutParams
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.callavia.android.appsetup.config.LivestreamConfig
import com.callavia.android.databinding.BlockLiveVideoBinding
import com.callavia.android.feed.model.Block
import com.callavia.android.mainactivity.MainViewModel
import com.callavia.android.mediaplayer.DialogFullScreenVideo
import com.callavia.android.mediaplayer.LiveVideoPlayer
import com.callavia.android.utilities.activity

class LiveVideoViewHolder(val binding: BlockLiveVideoBinding): RecyclerView.ViewHolder(binding.root),
    MainFeedViewHolder {

    // Properties
    private var mainViewModel: MainViewModel? = null
    /**
     * Set once startLiveVideo hands the view to LiveVideoPlayer and cleared by stopLiveVideo, so
     * repeated true emissions or taps do not start playback again.
     */
    private var videoStarted = false
    private val liveVideoObserver = Observer<Boolean> { showLiveVideo ->
        if (showLiveVideo) {
            setLiveVideo()
        } else {
            stopLiveVideo()
        }
    }

    // Functions
    override fun bindViewHolder(block: Block) {
        // Drops the registration made on an earlier bind before observing again, so a recycled
        // holder keeps just one registration of this observer.
        mainViewModel?.showLiveVideo?.removeObserver(liveVideoObserver)
        // Scoped to the hosting activity, so the holder gets the same MainViewModel instance as
        // other activity-scoped callers.
        mainViewModel = ViewModelProvider(binding.root.activity())[MainViewModel::class.java]
        mainViewModel?.showLiveVideo?.observe(binding.root.activity(), liveVideoObserver)
    }

    private fun setLiveVideo() {
        with(binding) {
            itemView.visibility = View.VISIBLE
            // Restores the height that stopLiveVideo set to 0, letting the row measure to its
            // content again.
            itemView.layoutParams.height = LayoutParams.WRAP_CONTENT
            layoutLiveVideo.setBackgroundColor(LivestreamConfig.accentColor)
            tvLiveText.setTextColor(LivestreamConfig.bannerTextColor)
            tvLiveLabel.setTextColor(LivestreamConfig.accentTextColor)
            tvLiveText.text = LivestreamConfig.bannerDescription
            tvLiveLabel.text = LivestreamConfig.bannerTitle

            // Set the full screen button
            ivFullScreen.setOnClickListener {
                // The shared player is detached from the inline view before the dialog gets it,
                // and the trailing lambda puts it back on playerLive.
                playerLive.player = null
                DialogFullScreenVideo.newInstance(binding.root.activity().supportFragmentManager, LiveVideoPlayer.livePlayer) {
                    playerLive.player = LiveVideoPlayer.livePlayer
                }
            }

            if (LivestreamConfig.autoPlayOn()) {
                startLiveVideo()
            }
            // Set show subtitle button
            playerLive.setShowSubtitleButton(true)
            // Unmute the live stream, or start it when autoplay is off
            playerLive.setOnClickListener {
                if (LivestreamConfig.autoPlayOn()) {
                    LiveVideoPlayer.livePlayer?.volume = 1f
                } else {
                    startLiveVideo()
                }
            }
        }
    }

    private fun startLiveVideo() {
        if (!videoStarted) {
            binding.apply {
                ivPlay.visibility = View.GONE
                LiveVideoPlayer.setLiveVideo(playerLive) { showFullScreen ->
                    ivFullScreen.visibility = if (showFullScreen) View.VISIBLE else View.GONE
                }
                videoStarted = true
            }
        }
    }

    private fun stopLiveVideo() {
        LiveVideoPlayer.stopLiveVideo()
        itemView.visibility = View.GONE
        // Height 0 alongside GONE collapses the row's slot in the list, and setLiveVideo restores
        // WRAP_CONTENT when the stream is shown again.
        itemView.layoutParams.height = 0
        videoStarted = false
    }
}
