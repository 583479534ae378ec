/*
 * Shows and dismisses a media-control notification for audio playback. createNotification stores
 * the play state and title in this singleton's fields, then posts the notification from inside the
 * activity's permission-check callback. showNotification reads those fields to fill a custom
 * RemoteViews layout. The play button sends a broadcast to AudioPlayerReceiver, and so does
 * swiping the notification away. Because the state is shared, a call with empty text keeps the
 * earlier title. dismissNotification cancels every notification the app has posted, not just this
 * one.
 */
package com.callavia.android.mediaplayer

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.callavia.android.R
import com.callavia.android.base.BaseActivity

object AudioNotification {

    private const val NOTIFICATION_CHANNEL_ID = "CHANNEL_AUDIO"
    private const val NOTIFICATION_CHANNEL_NAME = "AUDIO PLAYER"

    const val ACTION_AUDIO_PLAY = "ACTION_PLAY"
    const val ACTION_AUDIO_DISMISS = "ACTION_DISMISS"

    /**
     * Last state given to createNotification; showNotification reads these fields rather than
     * taking them as arguments.
     */
    private var isPlaying: Boolean = false
    private var text: String = ""

    fun createNotification(
        activity: BaseActivity,
        isPlaying: Boolean,
        text: String,
    ) {
        this.isPlaying = isPlaying

        // An empty string never overwrites the title, so such a call refreshes only the play/pause
        // icon.
        if (text.isNotEmpty()) {
            this.text = text
        }

        // The notification is built inside this callback, so it uses isPlaying and text as they
        // stand when the callback runs.
        activity.checkNotificationPermission {
            showNotification(activity)
        }
    }

    /**
     * The lint check is suppressed because the notify call below is guarded by an explicit
     * POST_NOTIFICATIONS check.
     */
    @SuppressLint("MissingPermission")
    private fun showNotification(
        activity: Activity
    ) {
        val remoteViews = RemoteViews(
            activity.packageName,
            R.layout.status_bar_player
        )
        remoteViews.setTextViewText(R.id.notif_title, text)
        // Shows pause while playing and play while paused, so the same button toggles.
        remoteViews.setImageViewResource(
            R.id.notifi_play,
            if (isPlaying) R.drawable.ic_pause else R.drawable.ic_play
        )
        val largeIcon = BitmapFactory.decodeResource(activity.resources, R.drawable.ic_launcher_foreground)

        val notificationManager = NotificationManagerCompat.from(activity)

        val playIntent =
            Intent(activity, AudioPlayerReceiver::class.java)
                .setAction(ACTION_AUDIO_PLAY)
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for the play action;
        // Android 12 and later require a mutability flag such as FLAG_IMMUTABLE.
        val pendingPlayIntent =
            PendingIntent.getBroadcast(
                activity,
                0,
                playIntent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )

        // Channels exist only from API 26. Creating one again with the same id does not reset a
        // channel that already exists, so repeating this on each call is allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel =
                NotificationChannel(
                    NOTIFICATION_CHANNEL_ID,
                    NOTIFICATION_CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_HIGH
                )
            notificationManager.createNotificationChannel(notificationChannel)
        }

        val notification = NotificationCompat.Builder(activity, NOTIFICATION_CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_music)
            .setContentTitle(text)
            .setContentText("")
            .setLargeIcon(largeIcon)
            .setOnlyAlertOnce(true)
            .setShowWhen(false)
            .setCustomBigContentView(remoteViews)
            .setCustomContentView(remoteViews)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setDeleteIntent(createOnDismissedIntent(activity))
            .build()

        // Set on the same RemoteViews instance that was passed to the builder above.
        remoteViews.setOnClickPendingIntent(R.id.notifi_play, pendingPlayIntent)

        // Without the grant, nothing is posted. The fixed id 0 makes each post replace the
        // previous one.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS)
            == PackageManager.PERMISSION_GRANTED
        ) {
            notificationManager.notify(0, notification)
        }
    }

    fun dismissNotification(context: Context) {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // cancelAll removes every notification this app has posted, including any unrelated to
        // audio.
        notificationManager.cancelAll()
    }

    private fun createOnDismissedIntent(context: Context): PendingIntent {
        val intent =
            Intent(
                context,
                AudioPlayerReceiver::class.java
            )
        // This fires when the user swipes the notification away. It shares request code 0 with the
        // play intent, but the different action keeps the two PendingIntents separate.
        intent.action = ACTION_AUDIO_DISMISS
        return PendingIntent.getBroadcast(
            context.applicationContext,
            0, intent, PendingIntent.FLAG_IMMUTABLE
        )
    }

}
