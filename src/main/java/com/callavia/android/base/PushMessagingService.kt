/*
 * Turns each incoming push into a local broadcast or, when nothing receives it, into a system
 * notification. The data pairs are copied into an extras bundle along with a resolved title and
 * the message id, and a second bundle carries the analytics fields. The broadcast is tried first.
 * LocalBroadcastManager.sendBroadcast returns false when no receiver matches, and only then is a
 * notification built; tapping it starts AppSetupActivity with the same extras.
 */
package com.callavia.android.base

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.callavia.android.R
import com.callavia.android.appsetup.AppSetupActivity
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

/**
 * Receives the site's pushes (asset_id / url / asset_type in the data). In the foreground it hands the
 * message to the open screen ([REMOTE_MESSAGE], shown by BaseActivity as a dialog); otherwise it posts a
 * notification whose tap starts the launcher with the push extras (AppSetupActivity's push path).
 */
class PushMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        // The title comes from the notification payload, then the data's "title", then
        // "asset_title", and otherwise is empty.
        val title = message.notification?.title ?: message.data["title"] ?: message.data["asset_title"] ?: ""
        val extras = Bundle().apply {
            message.data.forEach { (key, value) -> putString(key, value) }
            // This is written after the data pairs, so the resolved title replaces any
            // "asset_title" the data held.
            putString("asset_title", title)
            putString("google.message_id", message.messageId ?: "")
        }
        val analytics = Bundle().apply {
            putString("notification_message_name", title)
            // The empty default keeps this entry non-null when the data has no ASSET_ID.
            putString("asset_id", extras.getString(ASSET_ID, ""))
            putString("notification_message_id", message.messageId ?: "")
        }
        val foreground = Intent(REMOTE_MESSAGE).putExtras(extras)
            .putExtra(ASSET_TITLE, title)
            .putExtra(ASSET_BUNDLE_DATA, analytics)
        // For example, while a screen has a receiver registered for REMOTE_MESSAGE, this returns
        // true and no notification is posted; with no receiver registered, the body falls back
        // from the notification payload to the data's "body", or to empty.
        if (!LocalBroadcastManager.getInstance(this).sendBroadcast(foreground)) {
            showNotification(title, message.notification?.body ?: message.data["body"] ?: "", extras)
        }
    }

    private fun showNotification(title: String, body: String, extras: Bundle) {
        // From Android 13 on, the notification permission is checked, and without it the push is
        // dropped silently.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
        ) return
        val manager = NotificationManagerCompat.from(this)
        // Channels exist from Android 8 on; creating a channel with an existing id adds no second
        // channel, so this runs on every push.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, getString(R.string.push_notification), NotificationManager.IMPORTANCE_HIGH)
            )
        }
        // The id is shared per asset: pushes with the same asset id (or url, or title when both
        // are missing) replace the earlier notification and its pending intent.
        val id = (extras.getString(ASSET_ID) ?: extras.getString(ASSET_URL) ?: title).hashCode()
        val intent = Intent(this, AppSetupActivity::class.java).putExtras(extras)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_notifications)
            .setContentTitle(title)
            .setContentText(body)
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(
                PendingIntent.getActivity(this, id, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
            )
            .build()
        manager.notify(id, notification)
    }

    companion object {
        private const val CHANNEL_ID = "push_notifications"
    }
}
