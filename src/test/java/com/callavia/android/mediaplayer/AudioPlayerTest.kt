/*
 * Plays audio from the home feed's audio slider in MainActivity. AudioPlayer's state is checked
 * through the dialog, through the notification actions handled by AudioPlayerReceiver, and through
 * the move to the next card when a track ends. Robolectric has no MP3 decoder, so setup registers
 * one for audio/mpeg with ShadowMediaCodec and ShadowMediaCodecList before any playback. The local
 * idleUntil advances the main looper by 10 ms on every check, so playback time passes while the
 * test waits.
 */
package com.callavia.android.mediaplayer

import android.content.Intent
import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.os.Looper
import com.callavia.android.AppHost
import com.callavia.android.CmsStandIn
import com.callavia.android.R
import com.callavia.android.db.Prefs
import com.callavia.android.mainactivity.MainActivity
import com.callavia.android.mainactivity.fragment.DialogAudioPlayer
import com.callavia.android.videolist.VideoListActivityTest.Companion.feedList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaCodecList
import java.time.Duration

// An audio card starts the audio player and its dialog; play/pause there and in the notification's actions act on it; a track's end plays the block's next card
@RunWith(RobolectricTestRunner::class)
class AudioPlayerTest {

    @Before
    fun startStandIn() {
        CmsStandIn.start()
        // the host's MP3 decoder (Robolectric has none until one is declared): each frame decodes to 1152 silent stereo samples
        ShadowMediaCodec.addDecoder("fake.mp3.decoder", ShadowMediaCodec.CodecConfig(64_000, 64_000) { input, output -> input.position(input.limit()); output.put(ByteArray(1152 * 4)) })
        // The codec list entry advertises that decoder name for audio/mpeg, so a lookup by that
        // MIME type can find it.
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("fake.mp3.decoder").setCapabilities(
            MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(MediaFormat().apply { setString(MediaFormat.KEY_MIME, "audio/mpeg") })
                .setProfileLevels(arrayOf()).setColorFormats(intArrayOf()).build()).build())
    }

    /**
     * Each check first runs the main looper for 10 ms, so timed work such as playback moves
     * forward between checks.
     */
    private fun idleUntil(done: () -> Boolean) = CmsStandIn.idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)); done() }

    // The home feed's first audio card, tapped: the main screen and the audio dialog it opens
    private fun openAudioDialog(): Pair<MainActivity, DialogAudioPlayer> {
        Prefs.setOnboardingShown()
        val main = AppHost.launch() as MainActivity
        // Clicks the first card of the list whose adapter is AudioSliderAdapter, using the helper
        // from VideoListActivityTest.
        feedList(main, "AudioSliderAdapter").findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idleUntil { AppHost.dialogs(main.supportFragmentManager).any { it is DialogAudioPlayer } }
        val dialog = AppHost.dialogs(main.supportFragmentManager).single { it is DialogAudioPlayer } as DialogAudioPlayer
        return main to dialog
    }

    @Test
    fun audioCardPlaysInTheDialogAndPausesFromItAndTheNotification() {
        val dialog = openAudioDialog().second
        assertEquals("The Callavia Briefing: riverfront, bridges and storms", dialog.binding.tvTitle.text.toString())
        // Playback starts by itself once the dialog has opened.
        idleUntil { AudioPlayer.isPlaying() }

        dialog.binding.ivPlay.performClick()
        // Pausing takes effect at once, with no wait, whereas resuming is waited for.
        assertFalse(AudioPlayer.isPlaying())
        dialog.binding.ivPlay.performClick()
        idleUntil { AudioPlayer.isPlaying() }

        val app = RuntimeEnvironment.getApplication()
        // ACTION_AUDIO_PLAY toggles: sent while playing it pauses, and sent again it resumes.
        app.sendBroadcast(Intent(app, AudioPlayerReceiver::class.java).setAction(AudioNotification.ACTION_AUDIO_PLAY))
        idleUntil { !AudioPlayer.isPlaying() }
        app.sendBroadcast(Intent(app, AudioPlayerReceiver::class.java).setAction(AudioNotification.ACTION_AUDIO_PLAY))
        idleUntil { AudioPlayer.isPlaying() }
        // Dismiss stops playback, but the dialog stays open and still shows its play button.
        app.sendBroadcast(Intent(app, AudioPlayerReceiver::class.java).setAction(AudioNotification.ACTION_AUDIO_DISMISS))
        idleUntil { !AudioPlayer.isPlaying() }
        assertTrue(dialog.binding.ivPlay.isShown)
    }

    @Test
    fun endOfATrackPlaysTheBlocksNextCardAndTheLastOneClosesTheDialog() {
        val (main, dialog) = openAudioDialog()
        // each of the stand-in's tracks lasts about a second
        idleUntil { dialog.binding.tvTitle.text.toString() == "The Callavia Briefing: school budget and the Wildcats" }
        idleUntil { AudioPlayer.isPlaying() }
        // After the block's last track ends, the dialog closes and nothing is playing.
        idleUntil { AppHost.dialogs(main.supportFragmentManager).none { it is DialogAudioPlayer } }
        assertFalse(AudioPlayer.isPlaying())
    }
}
