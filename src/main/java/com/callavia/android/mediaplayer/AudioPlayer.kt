/*
 * Plays one audio card at a time through a shared ExoPlayer, passes playback events to registered
 * listeners, and sends Segment and Firebase analytics. setAudioCard releases any earlier audio and
 * video player, starts a polling coroutine and prepares the new player. The ExoPlayer state
 * callback handles the ready and ended events, while trackAudio polls every 200 ms to report
 * position and fire milestone events. Pausing cancels the poller and resuming restarts it.
 * Releasing drops the card, player and poller and empties the listener list, so listeners must
 * register again after each setAudioCard.
 */
package com.callavia.android.mediaplayer

import android.content.Context
import android.os.Bundle
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.segment.analytics.kotlin.core.compat.Builders
import com.segment.analytics.kotlin.core.utilities.toJsonElement
import com.callavia.android.feed.model.Card
import com.callavia.android.utilities.AnalyticsCollector
import com.callavia.android.utilities.convertMillisToSec
import com.callavia.android.utilities.formatMillis
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject

object AudioPlayer {
    private var card: Card? = null
    private var player: ExoPlayer? = null
    private var tracker: Job? = null

    /**
     * Last whole-percent position computed by trackAudio, compared with the next poll so each
     * milestone fires only when it is crossed.
     */
    private var playerProgress: Int = 0

    private val listeners: MutableList<PlayerListener> = mutableListOf()

    interface PlayerListener {
        fun onReady() {}
        fun onPaused() {}
        fun onResumed() {}
        fun onCompleted() {}
        fun onProgress(progress: Int) {}
        fun onReleased() {}
        fun onNotificationDismissed() {}
    }

    /**
     * Milliseconds from ExoPlayer, or 0 when no player exists.
     */
    val duration get() = player?.duration ?: 0L

    fun isPlaying() = player?.isPlaying ?: false

    fun setAudioCard(card: Card, context: Context) {
        // This also clears every listener, so listeners added before this call never hear about
        // the new card.
        releasePlayer()
        VideoPlayer.releasePlayer()
        this.card = card
        // The poller starts before the player is built; until then trackAudio finds no player and
        // only waits.
        tracker =
            CoroutineScope(Dispatchers.Main).launch {
                while (true) {
                    trackAudio()
                }
            }

        try {
            player = ExoPlayer.Builder(context).build()
            // Playback starts by itself as soon as prepare finishes buffering.
            player?.playWhenReady = true
            val mediaItem =
                MediaItem
                    .Builder()
                    .setUri(card.resourceUrl)
                    .setMimeType(MimeTypes.AUDIO_WAV)
                    .build()
            player?.setMediaItem(mediaItem)
            player?.prepare()
            AnalyticsCollector.sendSegmentEvent("Audio Playback Started", getProperties())
            player?.addListener(
                object : Player.Listener {
                    override fun onPlaybackStateChanged(playbackState: Int) {
                        super.onPlaybackStateChanged(playbackState)
                        when (playbackState) {
                            Player.STATE_READY -> {
                                listeners.forEach { it.onReady() }
                                AnalyticsCollector.sendSegmentEvent("Audio Content Started", getProperties())
                                // Percentage 0 selects the audio_start Firebase event.
                                sendAudioFirebaseEvent(0)
                            }

                            Player.STATE_ENDED -> {
                                listeners.toList().forEach { it.onCompleted() } // a listener may release the player or leave
                                sendAudioFirebaseEvent(100)
                                AnalyticsCollector.sendSegmentEvent("Audio Playback Completed", getProperties())
                            }
                        }
                    }
                },
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun addListener(listener: PlayerListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: PlayerListener) {
        listeners.remove(listener)
    }

    fun togglePlayer() {
        player?.let {
            if (it.isPlaying) {
                pausePlayer()
            } else {
                resumePlayer()
            }
        }
    }

    fun seekTo(progress: Int) {
        // The value is used directly as a position in milliseconds.
        player?.seekTo(progress.toLong())
    }

    fun seekForward() {
        player?.let {
            // Example: at 50 000 ms of a 60 000 ms track, 65 000 >= 60 000, so the first branch
            // runs; at 30 000 ms the track seeks to 45 000.
            if (it.currentPosition + 15000 >= it.duration) {
                it.seekTo(it.duration * 1000)
            } else {
                it.seekTo(it.currentPosition + 15000)
            }
        }
    }

    fun seekBack() {
        // Moves 15 000 ms back from the current position.
        player?.let { it.seekTo(it.currentPosition - 15000) }
    }

    private fun pausePlayer() {
        pausePlayer(false)
    }

    /**
     * Cancelling the tracker stops progress callbacks and milestone events while paused;
     * dismissNotification only adds a second callback.
     */
    fun pausePlayer(dismissNotification: Boolean) {
        player?.pause()
        tracker?.cancel()
        listeners.forEach { it.onPaused() }
        if (dismissNotification) {
            listeners.forEach { it.onNotificationDismissed() }
        }
    }

    private fun resumePlayer() {
        player?.playWhenReady = true
        // The old poller is cancelled first so that only one loop polls at a time.
        tracker?.cancel()
        tracker =
            CoroutineScope(Dispatchers.Main).launch {
                while (true) {
                    trackAudio()
                }
            }
        listeners.forEach { it.onResumed() }
    }

    /**
     * Listeners get onReleased before the list is cleared, so each hears about the release once.
     */
    fun releasePlayer() {
        card = null
        player?.release()
        player = null
        tracker?.cancel()
        listeners.forEach { it.onReleased() }
        listeners.clear()
    }

    // Reports progress to listeners and analytics, then waits 200 ms before the next poll.
    private suspend fun trackAudio() {
        player?.let {
            // A positive duration is needed before dividing by it; while the length is still
            // unknown, nothing is reported.
            if (it.duration > 0) {
                listeners.forEach { listener ->
                    listener.onProgress(it.currentPosition.toInt())
                }

                val prevProgress = playerProgress
                // Example: 30 000 ms of a 120 000 ms track gives 30 000 * 100 / 120 000 = 25.
                playerProgress = (it.currentPosition * 100 / it.duration).toInt()

                // Each check compares the old and new percent, so a jump from 5 to 60 in one poll
                // fires the 10, 25 and 50 events together.
                if (playerProgress >= 10 && prevProgress < 10) {
                    AnalyticsCollector.sendSegmentEvent("Audio Content Playing", getProperties())
                }
                if (playerProgress >= 25 && prevProgress < 25) {
                    AnalyticsCollector.sendSegmentEvent("Audio Content Playing", getProperties())
                    sendAudioFirebaseEvent(25)
                }
                if (playerProgress >= 50 && prevProgress < 50) {
                    AnalyticsCollector.sendSegmentEvent("Audio Content Playing", getProperties())
                    sendAudioFirebaseEvent(50)
                }
                if (playerProgress >= 75 && prevProgress < 75) {
                    AnalyticsCollector.sendSegmentEvent("Audio Content Playing", getProperties())
                    sendAudioFirebaseEvent(75)
                }
                // Only an exact 100 counts, so integer division has to reach the full duration.
                if (playerProgress == 100 && prevProgress < 100) {
                    AnalyticsCollector.sendSegmentEvent("Audio Content Completed", getProperties())
                }
            }
        }
        // The delay sits outside the player check so the loop never spins without suspending, and
        // cancelling the job ends the loop at this point.
        delay(200L)
    }

    /**
     * 0 maps to audio_start, 100 to audio_complete and any other value to audio_progress; missing
     * card fields are sent as empty strings.
     */
    private fun sendAudioFirebaseEvent(percentage: Int) {
        Bundle().apply {
            putString("audio_current_time", formatMillis(player?.currentPosition ?: 0L))
            putString("audio_uuid", card?.uuid ?: "")
            putString("audio_duration", formatMillis(player?.duration ?: 0L))
            putInt("audio_percent", percentage)
            putString("audio_provider", card?.provider ?: "")
            putString("audio_title", card?.title ?: "")
            putString("audio_url", card?.resourceUrl ?: "")
            putString("visible", "YES")
        }.also {
            when (percentage) {
                0 -> AnalyticsCollector.sendFirebaseEvent("audio_start", it)
                100 -> AnalyticsCollector.sendFirebaseEvent("audio_complete", it)
                else -> AnalyticsCollector.sendFirebaseEvent("audio_progress", it)
            }
        }
    }

    /**
     * Snapshot of the current card and player position, built fresh for each Segment event; the
     * position and length pass through convertMillisToSec.
     */
    private fun getProperties(): JsonObject =
        Builders.buildJsonObject {
            it.put("session_id", card?.uuid ?: "")
            it.put("content_asset_id", card?.uuid ?: "")
            it.put("content_pod_id", "")
            it.put("position", convertMillisToSec(player?.currentPosition ?: 0L))
            it.put("total_length", convertMillisToSec(player?.duration ?: 0L))
            it.put("title", card?.title ?: "")
            it.put("description", card?.summary ?: "")
            it.put("keywords", (card?.keywordsList ?: emptyList()).toJsonElement())
            // When the card has no date, the current time is used instead; the pattern has no
            // time-zone part.
            it.put(
                "airdate",
                SimpleDateFormat(
                    "yyyy-MM-dd'T'HH:mm:ss",
                    Locale.getDefault(),
                ).format(
                    card?.date
                        ?: Date(),
                ),
            )
            it.put("visible", true)
            it.put("video_player", "native")
            it.put("livestream", false)
        }
}
