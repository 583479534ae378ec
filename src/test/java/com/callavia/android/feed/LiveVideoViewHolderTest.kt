package com.callavia.android.feed

import android.app.AlertDialog
import android.os.Looper
import android.view.View
import androidx.media3.ui.PlayerView
import com.callavia.android.AppHost
import com.callavia.android.CmsStandIn
import com.callavia.android.R
import com.callavia.android.appsetup.config.AppConfig
import com.callavia.android.base.ExternalWebViewActivity
import com.callavia.android.db.Prefs
import com.callavia.android.mainactivity.MainActivity
import com.callavia.android.mediaplayer.LiveVideoPlayer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.time.Duration

// The home feed's live block (or, for a stream that is a web page, its live banner) follows the schedule XML the profile config names, and plays the stream on a tap
@RunWith(RobolectricTestRunner::class)
class LiveVideoViewHolderTest {

    @Before
    fun startStandIn() = CmsStandIn.start()

    private fun livePlayerView(main: MainActivity): PlayerView =
        AppHost.views(main.findViewById(R.id.rvBlocks)).filterIsInstance<PlayerView>().single { it.id == R.id.playerLive }

    @Test
    fun onAirScheduleShowsTheLiveBlockWhichPlaysTheStream() {
        Prefs.setOnboardingShown()
        Prefs.selectedAppManVersion = 4 // the debug menu's profile version whose schedule is on the air
        val splash = AppHost.launch()
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick() // the consent v4 asks for
        val main = AppHost.follow(splash) as MainActivity

        val live = livePlayerView(main)
        assertTrue(AppHost.screen(main), live.isShown)
        assertTrue(AppHost.screen(main).contains("Watch the newsroom live when we're on the air."))
        live.performClick()
        assertEquals("https://cdn.sample.example/callavia/live/channel7.m3u8",
            LiveVideoPlayer.livePlayer!!.currentMediaItem!!.localConfiguration!!.uri.toString())
        // the playlist has no end tag: the player takes the stream as live once it has loaded it
        CmsStandIn.idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)); LiveVideoPlayer.livePlayer!!.isCurrentMediaItemLive }
    }

    @Test
    fun onAirWebPageStreamShowsTheLiveBannerWhichOpensThePage() {
        Prefs.setOnboardingShown()
        Prefs.selectedAppManVersion = 8 // the profile version whose on-air stream is a web page, not a video
        val main = AppHost.launch() as MainActivity
        val banner = main.findViewById<View>(R.id.liveBanner)
        CmsStandIn.idleUntil { banner.isShown }
        assertTrue(AppHost.screen(main).contains("Callavia Radio is on the air."))
        assertFalse(livePlayerView(main).isShown)
        banner.performClick()
        val page = AppHost.follow(main) as ExternalWebViewActivity
        assertEquals("https://news-site.example/live/radio/", page.intent.getStringExtra("url"))
    }

    // with no live stream in the profile, the banner is the main config's: none before a config is stored, then each refreshed config's
    @Test
    fun alertBannerFollowsTheStoredMainConfig() {
        Prefs.mainConfig = ""
        AppConfig.resetConfig()
        assertEquals("", AppConfig.getAlertBanner().text)
        for (text in listOf("Storm coverage is live", "Election night results")) {
            Prefs.mainConfig = """{"alert_banner": {"text": "$text"}}"""
            AppConfig.resetConfig()
            assertEquals(text, AppConfig.getAlertBanner().text)
        }
    }

    @Test
    fun offAirScheduleHidesTheLiveBlock() {
        Prefs.setOnboardingShown()
        val main = AppHost.launch() as MainActivity
        assertFalse((livePlayerView(main).parent as View).isShown && livePlayerView(main).isShown)
        assertNull(LiveVideoPlayer.livePlayer)
    }
}
