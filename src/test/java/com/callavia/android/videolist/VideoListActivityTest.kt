package com.callavia.android.videolist

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.toolbox.Volley
import com.callavia.android.AppHost
import com.callavia.android.CmsStandIn
import com.callavia.android.R
import com.callavia.android.db.Prefs
import com.callavia.android.feed.FeedScreen
import com.callavia.android.di.AppModule
import com.callavia.android.mainactivity.MainActivity
import com.callavia.android.mediaplayer.DialogFullScreenVideo
import com.callavia.android.mediaplayer.VideoPlayer
import com.callavia.android.user.UserProfile
import com.callavia.android.user.UserRepositoryImpl
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import com.callavia.bloxsdk.AccessControl
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

// A video card plays in the video list with media3, its marker is saved, and markers list the videos to continue
@RunWith(RobolectricTestRunner::class)
class VideoListActivityTest {

    @Before
    fun startStandIn() {
        CmsStandIn.start()
        AccessControl.clearUserAccess() // as in a new process: no reader's access ids left from an earlier test
    }

    @After
    fun endPlayback() = VideoPlayer.releasePlayer() // as the process ends: no video left playing into the next test

    @Test
    fun videoCardPlaysAndSavesItsMarker() {
        logIn("alex.free@news.example", "FreeReader1")
        val main = AppHost.launch() as MainActivity
        feedList(main, "VideoSliderCardAdapter").findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val videos = AppHost.follow(main, 1500) as VideoListActivity
        assertEquals("Council meeting recap in 90 seconds", videos.binding.tvTitle.text.toString())

        val player = VideoPlayer.exoPlayer!!
        // the reader pauses and plays on the player's controls
        val playPause = videos.binding.videoView.findViewById<View>(androidx.media3.ui.R.id.exo_play_pause)
        playPause.performClick()
        assertFalse(player.playWhenReady)
        playPause.performClick()
        assertEquals("https://cdn.sample.example/callavia/video/field59/council-recap.m3u8", player.currentMediaItem!!.localConfiguration!!.uri.toString())
        // 12 s on the player's clock (the host's), in steps its playback thread keeps up with
        var played = 0L
        // The looper moves 10 ms at a time until the player is playing, then 250 ms at a time, and
        // the sleep gives the playback thread real time to keep up. For example, 200 ms of
        // preparing takes 20 short steps, and 48 steps of 250 ms then bring played to 12,200.
        // Because played also counts the time before playback started, the check below asks for
        // only 10,000 ms of position.
        while (played < 12_000) {
            val step = if (player.isPlaying) 250L else 10L
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step))
            Thread.sleep(10)
            played += step
        }
        assertTrue(player.isPlaying && player.currentPosition >= 10_000)

        val markers = { CmsStandIn.call { AppModule.getMainRepository(main).getRecentMarkers(UserProfile.getAuthToken()) }.getOrThrow() }
        CmsStandIn.idleUntil { markers().isNotEmpty() }
        assertEquals("d0000001-c0de-11ef-9a00-000000000001", markers().single().assetId)
        // Markers are kept in whole seconds, while currentPosition is in milliseconds.
        assertTrue(markers().single().seconds >= 10)
    }

    @Test
    fun eachVideoPassesThePaywallFirstAndCountsOnTheMeter() {
        Prefs.setOnboardingShown()
        val main = AppHost.launch() as MainActivity
        feedList(main, "VideoSliderCardAdapter").findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val videos = AppHost.follow(main, 1500) as VideoListActivity
        val message = videos.findViewById<View>(R.id.clRestricted)
        // The first metered view shows no meter message.
        assertFalse(AppHost.screen(videos).contains("You have 1 free story left this month."))

        // the second metered view of the month: verifyCard lets it play with the meter's message
        val list = videos.findViewById<RecyclerView>(R.id.rvVideos)
        list.scrollToPosition(1)
        // A RecyclerView binds only the rows it has laid out, and findViewHolderForAdapterPosition
        // returns null until then, so each scroll waits for the holder.
        CmsStandIn.idleUntil { list.findViewHolderForAdapterPosition(1) != null }
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals("Friday night highlights: Wildcats vs. Eastfield", videos.binding.tvTitle.text.toString())
        assertTrue(AppHost.screen(videos), message.isShown && AppHost.screen(videos).contains("You have 1 free story left this month."))

        // the card's details sheet, open when the screen is recreated, closes: the card it shows is not kept
        videos.binding.clDescription.performClick()
        CmsStandIn.idleUntil { AppHost.dialogs(videos.supportFragmentManager).any { it is CardDetailsBottomDialog } }
        val recreated = AppHost.recreate(videos) as VideoListActivity
        // The recreated activity gets 500 ms to settle before its dialogs are checked.
        AppHost.follow(recreated, 500)
        assertTrue(AppHost.dialogs(recreated.supportFragmentManager).none { it is CardDetailsBottomDialog })
    }

    @Test
    fun continueWatchingListsTheMarkedVideosNewestFirstAndPlaysFromTheMarker() {
        logIn("sam.reed@news.example", "Subscr1be!")
        val token = UserProfile.getAuthToken()
        // The 47 s marker on the council recap is saved before launch, so the row is built with
        // it. The test expects this video first and the Wildcats highlights second.
        CmsStandIn.call { AppModule.getMainRepository(RuntimeEnvironment.getApplication()).setVideoMarker("d0000001-c0de-11ef-9a00-000000000001", 47, token) }.getOrThrow()
        val main = AppHost.launch() as MainActivity

        val row = feedList(main, "ContinueWatchingSliderCardAdapter")
        // Each position is scrolled into view before its title is read, because only bound rows
        // can be read.
        val titles = (0 until row.adapter!!.itemCount).map {
            row.scrollToPosition(it)
            CmsStandIn.idleUntil { row.findViewHolderForAdapterPosition(it) != null }
            row.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.tvTitle).text.toString()
        }
        assertEquals(listOf("Council meeting recap in 90 seconds", "Friday night highlights: Wildcats vs. Eastfield"), titles)

        row.scrollToPosition(0)
        CmsStandIn.idleUntil { row.findViewHolderForAdapterPosition(0) != null }
        val card = row.findViewHolderForAdapterPosition(0)!!.itemView
        val bar = card.findViewById<ProgressBar>(R.id.progressBar)
        // The bar counts seconds: progress is the marker and max is the video's length.
        assertEquals(47 to 92, bar.progress to bar.max) // 47 s of the video's 92
        card.performClick()
        // 47,000 ms is the 47 s marker times 1000, so this waits until the dialog has opened and
        // playback has reached the marker.
        CmsStandIn.idleUntil { AppHost.dialogs(main.supportFragmentManager).any { it is DialogFullScreenVideo } && (VideoPlayer.exoPlayer?.currentPosition ?: 0) >= 47_000 }
    }

    companion object {
        // A reader's session as the login saves it (UserViewModel.authenticate), and the main screen after onboarding
        fun logIn(email: String, password: String) {
            Prefs.setOnboardingShown()
            val repository = UserRepositoryImpl(Volley.newRequestQueue(RuntimeEnvironment.getApplication()))
            // authenticateUser returns a JSON string, and getOrThrow fails the test if the call
            // failed. The object's id, screen_name, authtoken value and expiry, and membership
            // cookie are stored below, just as the login would store them.
            val user = JsonParser.parseString(CmsStandIn.call { repository.authenticateUser(email, password) }.getOrThrow()).asJsonObject
            UserProfile.saveUser(email, user["id"].asString, user["screen_name"].asString)
            UserProfile.setAuthToken(user["authtoken"].asJsonObject["value"].asString, user["authtoken"].asJsonObject["expires"].asLong)
            UserProfile.setLeeFalconMembership(user["cookies"].asJsonObject["leefalcon_membership"].asJsonObject["value"].asString)
        }

        // The home feed's block whose card list has the given adapter, scrolled into view once it is loaded
        fun feedList(main: Activity, adapter: String): RecyclerView {
            val feed = main.findViewById<RecyclerView>(R.id.rvBlocks)
            var list: RecyclerView? = null
            // Every pass of idleUntil scans the whole feed again. It scrolls each block into view
            // and settles the layout, then looks among the visible views for a nested RecyclerView
            // whose adapter class has the given simple name. firstNotNullOfOrNull stops at the
            // first match, which leaves that block on screen.
            CmsStandIn.idleUntil {
                list = (0 until feed.adapter!!.itemCount).firstNotNullOfOrNull { i ->
                    feed.scrollToPosition(i)
                    FeedScreen.settle()
                    AppHost.views(feed).filterIsInstance<RecyclerView>().firstOrNull { it.adapter?.javaClass?.simpleName == adapter }
                }
                list != null
            }
            // If idleUntil returns without having found a match, list is still null and this line
            // throws.
            return list!!
        }
    }
}
