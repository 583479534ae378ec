/*
 * Keeps at most one live-stream ExoPlayer and binds it to a PlayerView, optionally asking PAL for
 * a nonce before building the player with IMA pre-roll ads. Control runs from setLiveVideo,
 * through the nonce load when ads are configured, to prepareVideo and then startLiveVideo, which
 * prepares the player and starts playback. The methods share the player, the progress tracker job,
 * the play-state listener and a nonce request counter. stopLiveVideo must run before setLiveVideo
 * can build a new player, and the pause and sound calls do nothing while no player exists.
 */
package com.callavia.android.mediaplayer

import android.net.Uri
import android.util.Log
import androidx.annotation.OptIn
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.PlaybackException
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DataSource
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
import com.callavia.android.AppController
import com.callavia.android.appsetup.config.LivestreamConfig
import com.callavia.android.appsetup.config.LivestreamConfig.bannerTitle
import com.callavia.android.appsetup.config.LivestreamConfig.streamUrl
import com.callavia.android.appsetup.config.LivestreamConfig.vastAdUnit
import com.callavia.android.appsetup.config.MonetizationConfig
import com.callavia.android.feed.model.Card
import com.callavia.android.user.UserProfile
import com.callavia.android.utilities.AnalyticsCollector
import com.callavia.android.utilities.pxToDp
import com.callavia.android.utilities.network.appendMacrosToUrl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object LiveVideoPlayer {
    
    /**
     * Last whole-second position sent to Nielsen. It is not reset when the player is released.
     */
    private var liveVideoProgress = 0
    
    private var player: ExoPlayer? = null
    private var tracker: Job? = null
    private var isPlayingListener: ((Boolean) -> Unit)? = null
    /**
     * Generation counter for nonce loads. Each load captures its own value, and a callback acts
     * only if that value is still current.
     */
    private var nonceRequestId = 0
    
    /**
     * Gets exoplayer instance linked to player view
     *
     * @return Live ExoPlayer
     */
    val livePlayer get() = player
    
    /**
     * Sets ups main player video properties and loads media item
     *
     * @param playerView Player View that will display ExoPlayer instance set up
     * @param listener Method called with the new play-when-ready state
     *
     */
    @OptIn(UnstableApi::class)
    fun setLiveVideo(playerView: PlayerView, listener: (Boolean) -> Unit) {
        // A second call while a player exists is ignored, including its listener. While a nonce is
        // still loading the player is null, so a repeat call starts a fresh load, and only the
        // newest load can build the player.
        if (player != null) return
        
        isPlayingListener = listener
        AnalyticsCollector.loadNielsenChannelInfo(videoURLString = streamUrl)
        
        // A nonce is requested only when an ad unit is configured and the user does not have the
        // ads-free experience.
        if (vastAdUnit.isNotEmpty() && !UserProfile.isAdsFreeExperience) {
            val nonceReq = NonceRequest.builder()
                .descriptionURL(streamUrl)
                .iconsSupported(true)
                .playerType("ExoPlayer")
                .playerVersion("1.6.0")
                .sessionId(AppController.sessionId)
                .videoPlayerHeight(playerView.layoutParams.height.pxToDp())
                .videoPlayerWidth(playerView.layoutParams.width.pxToDp())
                .willAdAutoPlay(true)
                .willAdPlayMuted(true)
                .build()
            // The nonce loader is not allowed to use storage.
            val nonceSettings = ConsentSettings.builder()
                .allowStorage(false)
                .build()
            
            val nonceTask= NonceLoader(playerView.context, nonceSettings)
                .loadNonceManager(nonceReq)
            
            // For example, a first call captures 1, and stopLiveVideo raises the counter to 2.
            // When load 1 later finishes, 1 does not equal 2, so no player is built.
            val requestId = ++nonceRequestId
            nonceTask.addOnSuccessListener { nonceManager ->
                if (requestId == nonceRequestId && player == null) {
                    prepareVideo(playerView = playerView, nonceManager = nonceManager)
                }
            }.addOnFailureListener {
                // If the nonce load fails, playback still goes ahead without a nonce, and the ad
                // tag gets no paln parameter.
                if (requestId == nonceRequestId && player == null) {
                    prepareVideo(playerView = playerView, nonceManager = null)
                }
            }
        } else {
            prepareVideo(playerView = playerView, nonceManager = null)
        }
    }
    
    /**
     * Builds the IMA ads loader, whose events feed the nonce manager and analytics. It then builds
     * a media source factory that hands that loader to every ad tag, creates the player and
     * attaches it to the view. Finally it builds the media item, with an ads configuration when an
     * ad unit is set, and starts playback.
     */
    @OptIn(UnstableApi::class)
    private fun prepareVideo(playerView: PlayerView, nonceManager: NonceManager?) {
        val metaData = Card(title = bannerTitle)

        val imaSdkSettings = ImaSdkSettingsImpl()
        imaSdkSettings.ppid = UserProfile.getUserPPID()

        val imaAdsLoader = ImaAdsLoader.Builder(playerView.context)
            .setImaSdkSettings(imaSdkSettings)
            .setAdEventListener { adEvent ->

                if ((adEvent.type == AdEvent.AdEventType.SKIPPED
                            || adEvent.type == AdEvent.AdEventType.COMPLETED) && nonceManager != null) {
                    // A skipped or completed ad is reported to the nonce manager as the start of
                    // content playback.
                    nonceManager.sendPlaybackStart()
                }

                if (adEvent.type == AdEvent.AdEventType.TAPPED && nonceManager != null) {
                    nonceManager.sendAdClick()
                }

                // When the ad loads, pre-roll data goes to analytics and playback is requested.
                if (adEvent.type == AdEvent.AdEventType.LOADED) {
                    AnalyticsCollector.loadPreRollAdData(adMag = vastAdUnit, videoTitle = metaData.title)
                    player?.playWhenReady = true
                }
            }
            .also {
                // After an ad error, content start is still reported, so the nonce session sees
                // playback begin without the ad.
                it.setAdErrorListener { error ->
                    error.error.printStackTrace()

                    if (nonceManager != null) {
                        nonceManager.sendPlaybackStart()
                    }
                }
            }
            .build()

        val dataSourceFactory: DataSource.Factory = DefaultDataSource.Factory(playerView.context)
        // The lambda ignores the ad tag URI and always returns the same loader. The 5000 ms live
        // target offset keeps playback about five seconds behind the live edge.
        val mediaSourceFactory = DefaultMediaSourceFactory(dataSourceFactory)
            .setLocalAdInsertionComponents(
                { unusedAdTagUri -> imaAdsLoader }, playerView)
            .setLiveTargetOffsetMs(5000)

        player = ExoPlayer.Builder(playerView.context)
            .setMediaSourceFactory(mediaSourceFactory)
            .build()

        playerView.useController = true
        playerView.controllerAutoShow = true
        playerView.setShowSubtitleButton(true)
        playerView.setControllerHideDuringAds(false)
        playerView.player = player

        // These dp sizes are used for the ad tag URL, while the stream URL call below computes its
        // own.
        val playerHeight = playerView.layoutParams.height.pxToDp()
        val playerWidth = playerView.layoutParams.width.pxToDp()

        val url = appendMacrosToUrl(
            streamUrl,
            video = metaData,
            macros = MonetizationConfig.getVideoMacros(),
            playerHeight = playerView.layoutParams.height.pxToDp(),
            playerWidth = playerView.layoutParams.width.pxToDp()
        )

        // A maximum speed of 1.02 lets the player speed up slightly to reach the target live
        // offset.
        val mediaItem = MediaItem.Builder()
            .setUri(url)
            .setLiveConfiguration(
                MediaItem.LiveConfiguration.Builder()
                    .setMaxPlaybackSpeed(1.02f)
                    .build()
            )

        if (vastAdUnit.isNotEmpty()) {
            // The ads loader is given the player here, before prepare runs in startLiveVideo.
            imaAdsLoader.setPlayer(player)
            val vastAdMagUrl = appendMacrosToUrl(
                vastAdUnit,
                video = metaData,
                macros = MonetizationConfig.getVideoMacros(metaData),
                playerHeight = playerHeight,
                playerWidth = playerWidth
            )

            val nonce = nonceManager?.nonce ?: ""
            // For example, nonce "abc" turns the ad URL into the ad URL followed by "&paln=abc".
            // With an empty nonce the URL is left unchanged.
            val vastAdUnitWithNonce = if (nonce.isNotEmpty()) "$vastAdMagUrl&paln=$nonce" else vastAdMagUrl

            val adsConfiguration = MediaItem.AdsConfiguration.Builder(Uri.parse(vastAdUnitWithNonce))
            mediaItem.setAdsConfiguration(adsConfiguration.build())
        }

        // The builder is built only here, so the ads configuration set above is included in the
        // media item.
        player?.setMediaItem(mediaItem.build())

        // Returning false leaves the touch to the view's own handling, such as showing the
        // controller. Touches are forwarded to the nonce manager only while an ad is playing.
        playerView.setOnTouchListener { v, event ->
            v.performClick()
            if (player?.isPlayingAd == true
                && nonceManager != null) {
                nonceManager.sendAdTouch(event)
            }
            false
        }

        startLiveVideo()
    }
    
    /**
     * Gets video ready for playback
     */
    @OptIn(UnstableApi::class)
    private fun startLiveVideo() {
        // Each new player gets exactly one listener here, because prepareVideo runs only when the
        // player is null.
        player?.prepare()
        
        // Playback state listener
        player?.addListener(object : Player.Listener {
            
            override fun onPlaybackStateChanged(@Player.State state: Int) {
                super.onPlaybackStateChanged(state)
                
                when (state) {
                    // On ready, Nielsen gets the banner title and the player's duration, or 0 when
                    // no player is left.
                    Player.STATE_READY -> {
                        AnalyticsCollector.loadNielsenMetaData(
                            card = Card(title = bannerTitle),
                            videoDuration = player?.duration ?: 0L
                        )
                    }
                    Player.STATE_ENDED -> {
                        AnalyticsCollector.endNielsen()
                    }
                }
            }
            override fun onPlayerError(error: PlaybackException) {
                Log.e("LivePlayer", "Error")
                error.printStackTrace()
                AnalyticsCollector.stopNielsen()
            }
            
            // The external listener receives every play-when-ready change, including the one made
            // by the ad LOADED event.
            override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
                isPlayingListener?.let { playerListener ->
                    playerListener.invoke(playWhenReady)
                }
                
                if (playWhenReady) {
                    // The old tracker is cancelled first, so only one loop ever runs. The endless
                    // loop can still be cancelled, because trackVideo suspends in its delay.
                    tracker?.cancel()
                    tracker = CoroutineScope(context = Dispatchers.Main).launch {
                        while (true) {
                            trackVideo()
                        }
                    }
                } else {
                    tracker?.cancel()
                    AnalyticsCollector.stopNielsen()
                }
            }
            
        })
        
        // Autoplay starts muted; playLiveVideoSound later restores the volume.
        if (LivestreamConfig.autoPlayOn()) {
            player?.volume = 0f
        }
        player?.playWhenReady = true
    }
    
    /**
     * Unmutes the live stream after one second and resumes playback
     */
    fun playLiveVideoSound() {
        // This scope is not tied to any lifecycle. If stopLiveVideo runs within the second, player
        // is null and both assignments are skipped.
        CoroutineScope(Dispatchers.Main).launch {
            delay(1000L)
            player?.volume = 1f
            player?.playWhenReady = true
        }
    }
    
    /**
     * Pauses live stream video
     */
    fun pauseLiveVideo() {
        player?.pause()
    }
    
    /**
     * Stops and releases video player
     */
    fun stopLiveVideo() {
        // Raising the counter invalidates any pending nonce load, even when no player has been
        // built yet.
        nonceRequestId++
        tracker?.cancel()
        // The Nielsen end call and clearing the listener happen only if a player existed.
        player?.let {
            it.release()
            player = null
            AnalyticsCollector.endNielsen()
            isPlayingListener = null
        }
    }
    
    /**
     * Reports the current play head position to Nielsen, then waits one second.
     */
    private suspend fun trackVideo() {
        // Example: a position of 12,345 ms gives progress 12. It is reported only when it differs
        // from the last value, so at most about once per second.
        if (player != null) {
            val totalDuration = player?.duration ?: 0L
            
            // Nothing is reported while the duration is zero or negative.
            if (totalDuration > 0L) {
                val currentProgress = ((player?.currentPosition ?: 0L) / 1000).toInt()
                
                // Nielsen Analytics
                if (liveVideoProgress != currentProgress) {
                    liveVideoProgress = currentProgress
                    AnalyticsCollector.setNielsenPlayHeadPosition(liveVideoProgress)
                }
            }
        }
        // The delay sits outside the checks, so the loop waits one second even without a player
        // instead of spinning.
        delay(1000L)
    }
    
}
