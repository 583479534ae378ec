/*
 * Listens to the shared player and turns its state changes into Nielsen and Segment analytics,
 * ad-nonce signals and VideoPlayer.listeners callbacks. Errors stop Nielsen and notify listeners.
 * The end of playback starts a delayed completion sequence. Readiness at the very start of content
 * marks content start. Outside ads, play and pause intents are forwarded to VideoPlayer.
 */
package com.callavia.android.mediaplayer

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView

import com.google.ads.interactivemedia.pal.NonceManager
import com.callavia.android.utilities.AnalyticsCollector
import com.callavia.android.utilities.PromptUtil
import com.callavia.android.utilities.activity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class VideoPlayerStartAdClosure(
    private val nonceManager: NonceManager?,
    private val playerView: PlayerView
) : Player.Listener {

    override fun onPlayerError(error: PlaybackException) {
        error.printStackTrace()
        AnalyticsCollector.stopNielsen()
        VideoPlayer.listeners.forEach {
            it.onError(error)
        }
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        if (playbackState == ExoPlayer.STATE_ENDED) {
            // A new scope is created for each event and not kept, so this block cannot be
            // cancelled from here. The completion steps run one second after STATE_ENDED, on the
            // main thread.
            CoroutineScope(Dispatchers.Main).launch {
                delay(1000L)
                AnalyticsCollector.stopNielsen()
                AnalyticsCollector.endNielsen()
                VideoPlayer.tracker?.cancel()
                nonceManager?.sendPlaybackEnd()
                PromptUtil.actionTriggered(PromptUtil.ACTION_VIDEO_COMPLETED, playerView.activity())
                VideoPlayer.listeners.forEach {
                    it.onCompleted()
                }
                AnalyticsCollector.sendSegmentEvent(
                    "Video Playback Completed",
                    VideoPlayer.getSegmentProperties()
                )
            }
        }
        // This fires only for content, not ads, and only at position 0L. A READY after a seek or
        // mid-video buffering does not resend the start event. If the player is null, both
        // comparisons are false and the block is skipped.
        if (playbackState == ExoPlayer.STATE_READY && VideoPlayer.player?.isPlayingAd == false && VideoPlayer.player?.currentPosition == 0L) {
            nonceManager?.sendPlaybackStart()
            AnalyticsCollector.sendSegmentEvent(
                "Video Content Started",
                VideoPlayer.getSegmentProperties()
            )
            VideoPlayer.listeners.forEach {
                it.onReady()
            }
            VideoPlayer.resumePlayer()
        }
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        // Changes during an ad are ignored. For content, the new playWhenReady value is forwarded.
        // A null player skips both branches.
        if (VideoPlayer.player?.isPlayingAd == false) {
            if (playWhenReady) {
                VideoPlayer.resumePlayer()
            } else {
                VideoPlayer.pausePlayer()
            }
        }
    }
}
