package com.callavia.android.utilities

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.media3.common.MediaItem
import androidx.recyclerview.widget.RecyclerView
import com.callavia.android.AppHost
import com.callavia.android.CmsStandIn
import com.callavia.android.R
import com.callavia.android.appsetup.config.AppConfig
import com.callavia.android.db.Prefs
import com.callavia.android.feed.FeedScreen
import com.callavia.android.mainactivity.MainActivity
import com.callavia.android.mediaplayer.VideoPlayer
import com.callavia.android.videolist.VideoListActivity
import com.callavia.android.videolist.VideoListActivityTest.Companion.feedList
import com.callavia.android.videolist.VideoListActivityTest.Companion.logIn
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import com.callavia.bloxsdk.AccessControl
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

// The home sticky banner, the video pre-roll, the app-open ad and the article interstitial ask the ad stand-ins,
// which serve nothing, and the screens go on; ad-free readers get no ad
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AdUtilTest.AppOpenAdLoads::class, AdUtilTest.InterstitialAdLoads::class])
class AdUtilTest {

    // The full-screen ads the app asks for: each load is noted and, as from the stand-in, no ad comes
    @Implements(InterstitialAd::class)
    object AppOpenAdLoads {
        val units = mutableListOf<String>()
        @JvmStatic @Implementation
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: InterstitialAdLoadCallback) { units += adUnitId }
    }

    @Implements(AdManagerInterstitialAd::class)
    object InterstitialAdLoads {
        val units = mutableListOf<String>()
        @JvmStatic @Implementation
        fun load(context: Context, adUnitId: String, request: AdManagerAdRequest, callback: AdManagerInterstitialAdLoadCallback) { units += adUnitId }
    }

    @Before
    fun startStandIn() {
        CmsStandIn.start()
        AccessControl.clearUserAccess() // as in a new process: no reader's access ids left from an earlier test
        AppOpenAdLoads.units.clear()
        InterstitialAdLoads.units.clear()
    }

    // The home screen's sticky slot, and the third video opened in the video list (video_ads.ad_interval is 2)
    private fun homeAndThirdVideo(): Pair<View, MediaItem> {
        val main = AppHost.launch() as MainActivity
        val sticky = main.findViewById<View>(R.id.stickyAd)
        feedList(main, "VideoSliderCardAdapter").findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val videos = AppHost.follow(main, 1500) as VideoListActivity
        val list = videos.findViewById<RecyclerView>(R.id.rvVideos)
        // After the slider's click, these two make three videos opened; the third, at position 0,
        // is the one an ad_interval of 2 gives a pre-roll.
        for (position in listOf(1, 0)) {
            list.scrollToPosition(position)
            CmsStandIn.idleUntil { list.findViewHolderForAdapterPosition(position) != null }
            list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        }
        // Waits for the third video's title and for its item to be set in the player.
        CmsStandIn.idleUntil { videos.binding.tvTitle.text.startsWith("Council") && VideoPlayer.exoPlayer?.currentMediaItem != null }
        return sticky to VideoPlayer.exoPlayer!!.currentMediaItem!!
    }

    @Test
    fun adSlotsAskAndStayEmptyWhileTheContentGoesOn() {
        Prefs.setOnboardingShown()
        val (sticky, video) = homeAndThirdVideo()
        // The banner view is added even though no ad fills it; the ad-free test below expects
        // none.
        assertTrue(sticky.findViewById<ViewGroup>(R.id.adView).getChildAt(0) is AdManagerAdView)
        assertFalse(sticky.isShown) // the banner failed to load: the slot hides
        assertNotNull(video.localConfiguration!!.adsConfiguration) // the pre-roll's ad tag goes with the video
        assertEquals("https://cdn.sample.example/callavia/video/field59/council-recap.m3u8", video.localConfiguration!!.uri.toString())
        CmsStandIn.idleUntil { VideoPlayer.exoPlayer!!.playbackState == androidx.media3.common.Player.STATE_READY && !VideoPlayer.exoPlayer!!.isPlayingAd }
    }

    @Test
    fun appOpenAdOnStartAndAnInterstitialEveryFifthArticle() {
        Prefs.setOnboardingShown()
        Prefs.selectedAppManVersion = 9 // the profile version with an app-open ad unit
        val main = AppHost.launch() as MainActivity
        assertEquals(listOf("/21800000/callavia/app/app_open"), AppOpenAdLoads.units)
        AppConfig.articleViewCount = 3 // three articles read since the last interstitial (interstitial_ad_interval is 5)
        // Reads 4 and 5 after the three already counted: the 4th asks for no interstitial and the
        // 5th asks for one.
        for (asked in listOf(emptyList(), listOf("/21800000/callavia/app/interstitial"))) {
            FeedScreen.tap(main.findViewById(R.id.rvBlocks), "Storms expected to roll through Thursday evening")
            // Closes the article, so the next tap is made from the home feed again.
            AppHost.follow(main, 1500).finish()
            assertEquals(asked, InterstitialAdLoads.units)
        }
    }

    @Test
    fun adFreeReaderGetsNoBannerNoPreRollAndNoAppOpenAd() {
        // Logged in before launch, so the app starts with the ad-free membership.
        logIn("riley.plus@news.example", "NewsPlus3!") // an ad-free (digital-adfree) member
        Prefs.selectedAppManVersion = 9
        val (sticky, video) = homeAndThirdVideo()
        // No ad view is added at all, unlike the banner slot a regular reader gets.
        assertEquals(0, sticky.findViewById<ViewGroup>(R.id.adView).childCount)
        assertFalse(sticky.isShown)
        assertNull(video.localConfiguration!!.adsConfiguration)
        assertEquals(emptyList<String>(), AppOpenAdLoads.units)
    }
}
