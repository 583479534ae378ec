/*
 * A coroutine body that saves the current card's playback position to the main repository under
 * the user's auth token.
 */
package com.callavia.android.mediaplayer

import com.callavia.android.AppController
import com.callavia.android.di.AppModule
import com.callavia.android.user.UserProfile

import kotlinx.coroutines.CoroutineScope

import java.util.concurrent.TimeUnit

// Reports the current playback position of the card, in seconds.
class VideoPlayerTrackVideoPlayingClosure(
    private val position: Long
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // The position arrives in milliseconds and is truncated to whole seconds, so 90500
            // becomes 90. With no card, an empty uuid is sent. Any exception is printed, not
            // rethrown.
            AppModule.getMainRepository(AppController.appContext)
                .setVideoMarker(
                    VideoPlayer.card?.uuid ?: "",
                    TimeUnit.MILLISECONDS.toSeconds(position),
                    UserProfile.getAuthToken()
                )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
