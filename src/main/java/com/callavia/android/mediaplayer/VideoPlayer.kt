/*
 * Plays one Card's video in a PlayerView with optional IMA pre-roll ads and reports playback to
 * analytics. setCard releases any earlier video and audio playback, asks the PAL NonceLoader for a
 * NonceManager, and calls startAd whether that request succeeds or fails. startAd builds an
 * ImaAdsLoader and ExoPlayer, binds them to the view and loads the content URL with the ad tag; an
 * ad completion, skip or error leads to startVideo, which notifies listeners with onReady.
 * resumePlayer starts a once-a-second coroutine that runs trackVideo for milestone events, and
 * pausePlayer and releasePlayer cancel it. All state lives in this object and is shared by every
 * caller.
 */
package com.callavia.android.mediaplayer

import android.net.Uri
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.media3.common.MediaItem
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.ima.ImaAdsLoader
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.ui.PlayerView
import com.google.ads.interactivemedia.pal.ConsentSettings
import com.google.ads.interactivemedia.pal.NonceLoader
import com.google.ads.interactivemedia.pal.NonceManager
import com.google.ads.interactivemedia.pal.NonceRequest
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.impl.ImaSdkSettingsImpl
import com.segment.analytics.kotlin.core.compat.Builders
import com.segment.analytics.kotlin.core.utilities.toJsonElement
import com.callavia.android.AppController
import com.callavia.android.appsetup.config.MonetizationConfig
import com.callavia.android.feed.model.Card
import com.callavia.android.user.UserProfile
import com.callavia.android.utilities.AnalyticsCollector
import com.callavia.android.utilities.convertMillisToSec
import com.callavia.android.utilities.formatMillis
import com.callavia.android.utilities.pxToDp
import com.callavia.android.utilities.network.appendMacrosToUrl
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject

object VideoPlayer {

    /**
     * Any resourceUrl containing this suffix is reported as a livestream in the Segment
     * properties.
     */
    private const val LIVE_VIDEO_SUFFIX = ".m3u8"
    /**
     * Milliseconds the playhead must move past lastSavedProgress before progress is saved again;
     * 10000 is ten seconds.
     */
    private const val VIDEO_SAVED_INTERVAL = 10000L

    internal var player: ExoPlayer? = null
    /**
     * Whole percentage from 0 to 100 computed on the previous trackVideo tick, compared with the
     * new value to detect milestone crossings.
     */
    private var playerProgress: Int = 0
    internal var tracker: Job? = null
    internal var card: Card? = null
    /**
     * Position in milliseconds at the last trackVideoPlaying call; releasePlayer resets it to 0.
     */
    private var lastSavedProgress: Long = 0

    /**
     * setCard calls releasePlayer, which clears this list, so listeners must be added after
     * setCard to receive callbacks for that card.
     */
    internal val listeners = mutableListOf<PlayerListener>()

    interface PlayerListener {
        fun onReady() {}
        fun onError(error: Exception) {}
        fun onPaused() {}
        fun onResumed() {}
        fun onReleased() {}
        fun onCompleted() {}
    }

    val exoPlayer: ExoPlayer?
        get() = player

    /**
     * Needs at least one registered listener; on an empty list, such as after releasePlayer,
     * listeners[0] throws IndexOutOfBoundsException.
     */
    val listener: PlayerListener
        get() = listeners[0]

    /**
     * Skips releasing the earlier player and loading a nonce, and starts playback with no ad and
     * no NonceManager.
     */
    fun setCardForTest(card: Card, playerView: PlayerView) {
        this.card = card
        startAd(playerView, null, false)
    }

    fun setCard(card: Card, playerView: PlayerView, showAd: Boolean = true) {
        releasePlayer()
        AudioPlayer.releasePlayer()
        this.card = card
        val request = NonceRequest.builder()
            .descriptionURL(card.resourceUrl)
            .iconsSupported(true)
            .playerType("ExoPlayer")
            .playerVersion("1.6.0")
            .sessionId(AppController.sessionId)
            .videoPlayerHeight(playerView.layoutParams.height.pxToDp())
            .videoPlayerWidth(playerView.layoutParams.width.pxToDp())
            .willAdAutoPlay(true)
            .willAdPlayMuted(true)
            .build()
        val consent = ConsentSettings.builder()
            .allowStorage(false)
            .build()
        // Ad-free users never get an ad, whatever value the caller passes for showAd.
        val showAdWithConsent = if (UserProfile.isAdsFreeExperience) false else showAd
        val nonceLoader = NonceLoader(playerView.context, consent)

        // Both callbacks start playback; without a NonceManager the ad tag gets no paln parameter
        // and PAL click, touch and playback signals are not sent.
        nonceLoader.loadNonceManager(request)
            .addOnSuccessListener { nonceManager -> startAd(playerView, nonceManager, showAdWithConsent) }
            .addOnFailureListener { startAd(playerView, null, showAdWithConsent) }
    }

    private fun startAd(playerView: PlayerView, nonceManager: NonceManager?, showAd: Boolean) {
        var settings = ImaSdkSettingsImpl()
        settings.ppid = UserProfile.getUserPPID()

        val loader = ImaAdsLoader
            .Builder(playerView.context)
            .setImaSdkSettings(settings)
            .setAdEventListener {
                // A finished or skipped pre-roll marks the start of the content.
                if (it.type == AdEvent.AdEventType.COMPLETED || it.type == AdEvent.AdEventType.SKIPPED) startVideo(
                    nonceManager
                )
                if (it.type == AdEvent.AdEventType.TAPPED && nonceManager != null) nonceManager.sendAdClick()
                // Records the loaded pre-roll and makes sure the player is set to play it.
                if (it.type == AdEvent.AdEventType.LOADED) {
                    AnalyticsCollector.loadPreRollAdData(MonetizationConfig.getVideoAdUnit(card), card?.title ?: "")
                    player?.playWhenReady = true
                }
            }
            .setAdErrorListener {
                // An ad failure still starts the content, so playback is not left waiting for an
                // ad.
                it.error.printStackTrace()
                startVideo(nonceManager)
            }
            .build()

        // The IMA loader handles ad insertion for media items, with playerView serving as the ad
        // view provider.
        val factory = DefaultMediaSourceFactory(DefaultDataSource.Factory(playerView.context))
            .setLocalAdInsertionComponents({ loader }, playerView)

        // Releasing first means only one ExoPlayer is live even on the setCardForTest path, which
        // skips releasePlayer.
        player?.release()
        player = ExoPlayer
            .Builder(playerView.context)
            .setMediaSourceFactory(factory)
            .build()

        // The loader must be bound to the new player before the media item carrying the ad tag is
        // prepared.
        loader.setPlayer(player)

        AnalyticsCollector.sendSegmentEvent("Video Playback Started", getSegmentProperties())
        AnalyticsCollector.loadNielsenChannelInfo(card?.resourceUrl ?: "")

        playerView.useController = true
        playerView.controllerAutoShow = true
        playerView.setShowSubtitleButton(true)
        playerView.setControllerHideDuringAds(false)
        playerView.player = player

        val height = playerView.layoutParams.height.pxToDp()
        val width = playerView.layoutParams.width.pxToDp()
        val contentUrl = appendMacrosToUrl(
            card?.resourceUrl ?: "",
            card, MonetizationConfig.getVideoMacros(card),
            height,
            width
        )
        var adTagUrl = appendMacrosToUrl(
            MonetizationConfig.getVideoAdUnit(card),
            card, MonetizationConfig.getVideoMacros(card),
            height,
            width
        )
        // The nonce is appended only when it is non-empty, so an ad tag such as "...?iu=x" becomes
        // "...?iu=x&paln=" followed by the nonce.
        if ((nonceManager?.nonce ?: "").isNotEmpty()) adTagUrl += "&paln=" + nonceManager?.nonce

        val builder = MediaItem.Builder()
            .setUri(Uri.parse(contentUrl))
        // Without an ads configuration the content plays directly and no ad events reach the
        // listener above.
        if (showAd) {
            val bundle = MediaItem.AdsConfiguration
                .Builder(Uri.parse(adTagUrl))
                .build()
                .toBundle()
            // The extra title and keywords ride in the ads configuration bundle, which is then
            // rebuilt with fromBundle.
            if (MonetizationConfig.provideVideoMetadata(card)) {
                bundle.putString("title", card?.title ?: "")
                bundle.putString("keywords", card?.keywords ?: "")
            }
            builder.setAdsConfiguration(MediaItem.AdsConfiguration.fromBundle(bundle))
        }
        player?.setMediaItem(builder.build())

        player?.prepare()
        player?.playWhenReady = true
        player?.addListener(VideoPlayerStartAdClosure(nonceManager, playerView))

        // Touches are passed to PAL only while an ad is playing; returning false lets the view
        // keep its normal touch handling, such as showing the controller.
        playerView.setOnTouchListener { v: View, event: MotionEvent ->
            v.performClick()
            if (player?.isPlayingAd == true && nonceManager != null) nonceManager.sendAdTouch(
                event
            )
            false
        }
    }

    fun pauseVideo() {
        player?.playWhenReady = false
    }

    /**
     * progress is in seconds; for example 12 seeks to 12000 ms.
     */
    fun seekTo(progress: Int) {
        player?.seekTo(progress * 1000L)
    }

    private fun startVideo(nonceManager: NonceManager?) {
        // The duration reads 0 when no player exists, and the Nielsen playhead starts again from
        // 0.
        card?.let { AnalyticsCollector.loadNielsenMetaData(it, player?.duration ?: 0L) }
        AnalyticsCollector.setNielsenPlayHeadPosition(0)
        nonceManager?.sendPlaybackStart()
        listeners.forEach { it.onReady() }
    }

    internal fun pausePlayer() {
        player?.pause()
        AnalyticsCollector.stopNielsen()
        listeners.forEach { it.onPaused() }
        // Cancelling the tracker stops progress and milestone events while paused.
        tracker?.cancel()
    }

    internal fun resumePlayer() {
        // The existing loop is cancelled first so that only one tracking loop runs; the new one
        // ticks every second on the main thread until cancelled.
        tracker?.cancel()
        tracker = CoroutineScope(Dispatchers.Main).launch {
            do {
                trackVideo()
                delay(1000)
            } while (true)
        }
        AnalyticsCollector.sendSegmentEvent("Video Content Playing", getSegmentProperties())
        listeners.forEach { it.onResumed() }
    }

    fun addListener(listener: PlayerListener) {
        listeners.add(listener)
    }

    fun releasePlayer() {
        // Nielsen is stopped and ended only when a player actually existed.
        if (player != null) {
            AnalyticsCollector.stopNielsen()
            AnalyticsCollector.endNielsen()
        }
        card = null
        player?.release()
        player = null
        lastSavedProgress = 0
        tracker?.cancel()
        // Listeners hear onReleased before the list is cleared.
        listeners.forEach { it.onReleased() }
        listeners.clear()
    }

    fun isPlaying(): Boolean {
        return player?.isPlaying ?: false
    }

    internal fun trackVideo() {
        player?.let {
            // Nothing is tracked while the duration is unknown or not positive, which also
            // prevents the division below by zero.
            if (it.duration <= 0L) return

            // A backward seek makes this difference negative, so the next save waits until the
            // playhead is 10 s past the last saved point.
            if (it.currentPosition - lastSavedProgress >= VIDEO_SAVED_INTERVAL) {
                trackVideoPlaying(it.currentPosition)
                lastSavedProgress = it.currentPosition
            }

            val lastPlayerProgress = playerProgress
            // Integer division rounds down: position 49999 with duration 200000 gives 24, and
            // 50000 gives 25.
            playerProgress = (100 * it.currentPosition / it.duration).toInt()

            // Post Nielsen play head position event
            if (it.currentPosition > 0 && lastPlayerProgress != playerProgress) {
                // The Nielsen playhead, in whole seconds, is posted only when the percentage
                // changes, not on every tick.
                AnalyticsCollector.setNielsenPlayHeadPosition((it.currentPosition / 1000).toInt())
            }

            // Post segment progress events
            if (playerProgress >= 10 && lastPlayerProgress < 10) {
                AnalyticsCollector.sendSegmentEvent("Video Content Playing", getSegmentProperties())
            }
            if (playerProgress >= 25 && lastPlayerProgress < 25) {
                AnalyticsCollector.sendFirebaseEvent("video_progress", getFirebaseProperties(25))
                AnalyticsCollector.sendSegmentEvent("Video Content Playing", getSegmentProperties())
            }
            if (playerProgress >= 50 && lastPlayerProgress < 50) {
                AnalyticsCollector.sendFirebaseEvent("video_progress", getFirebaseProperties(50))
                AnalyticsCollector.sendSegmentEvent("Video Content Playing", getSegmentProperties())
            }
            if (playerProgress >= 75 && lastPlayerProgress < 75) {
                AnalyticsCollector.sendFirebaseEvent("video_progress", getFirebaseProperties(75))
                AnalyticsCollector.sendSegmentEvent("Video Content Playing", getSegmentProperties())
            }

            // Post Segment completion event
            if (playerProgress == 100 && lastPlayerProgress < 100) {
                AnalyticsCollector.sendSegmentEvent("Video Content Completed", getSegmentProperties())
            }
        }
    }

    /**
     * Builds the Firebase progress payload; missing card or player values become empty strings or
     * 0 before formatting.
     */
    private fun getFirebaseProperties(percent: Int): Bundle {
        val bundle = Bundle()
        bundle.putString("video_current_time", formatMillis(player?.currentPosition ?: 0L))
        bundle.putString("video_uuid", card?.uuid ?: "")
        bundle.putString("video_duration", formatMillis(player?.duration ?: 0L))
        bundle.putInt("video_percent", percent)
        bundle.putString("video_provider", card?.provider ?: "")
        bundle.putString("video_title", card?.title ?: "")
        bundle.putString("video_url", card?.resourceUrl ?: "")
        bundle.putString("visible", "YES")
        return bundle
    }

    /**
     * session_id and content_asset_id both carry the card uuid, and airdate falls back to the
     * current time when the card has no date.
     */
    internal fun getSegmentProperties(): JsonObject {
        return Builders.buildJsonObject {
            it.put("session_id", card?.uuid ?: "")
            it.put("content_asset_id", card?.uuid ?: "")
            it.put("content_pod_id", "")
            it.put("position", convertMillisToSec(player?.currentPosition ?: 0L))
            it.put("total_length", convertMillisToSec(player?.duration ?: 0L))
            it.put("title", card?.title ?: "")
            it.put("description", card?.summary ?: "")
            it.put("keywords", (card?.keywordsList ?: listOf()).toJsonElement())
            it.put("airdate", SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault()).format(card?.date ?: Date()))
            it.put("visible", true)
            it.put("video_player", "native")
            it.put("livestream", card?.resourceUrl?.contains(LIVE_VIDEO_SUFFIX) ?: false)
        }
    }

    private fun trackVideoPlaying(lastPlayedTime: Long) {
        // Progress is saved only for logged-in users and cards with a non-empty uuid; the save
        // runs on the IO dispatcher.
        if (!UserProfile.isLoggedIn()) return
        if (card?.uuid.isNullOrEmpty()) return

        CoroutineScope(Dispatchers.IO).launch(block = VideoPlayerTrackVideoPlayingClosure(lastPlayedTime))
    }
}
