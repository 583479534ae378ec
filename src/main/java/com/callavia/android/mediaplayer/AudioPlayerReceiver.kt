package com.callavia.android.mediaplayer

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * The audio notification's actions: the play button toggles the player, dismissing the notification
 * pauses it.
 */
class AudioPlayerReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            AudioNotification.ACTION_AUDIO_PLAY -> AudioPlayer.togglePlayer()
            AudioNotification.ACTION_AUDIO_DISMISS -> AudioPlayer.pausePlayer(true)
        }
    }
}
