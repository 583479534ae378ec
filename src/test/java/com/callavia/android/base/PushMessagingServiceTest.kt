/*
 * Delivers one data push to the app's messaging service and checks both ways it can surface. With
 * no activity in front, the service posts a notification whose content intent goes through the
 * launcher and still ends on the story. With MainActivity resumed, it shows a DialogSimpleMessage
 * and posts nothing. receive finds the service class through the manifest and passes it a
 * RemoteMessage built from a Bundle. assertStoryOpens is the shared final check that the article
 * screen came up showing the story's title.
 */
package com.callavia.android.base

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.callavia.android.AppHost
import com.callavia.android.CmsStandIn
import com.callavia.android.articledetail.ArticleDetailActivity
import com.callavia.android.db.Prefs
import com.callavia.android.mainactivity.MainActivity
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// A push becomes a notification whose tap opens its story through the launcher, or in the foreground a dialog
@RunWith(RobolectricTestRunner::class)
class PushMessagingServiceTest {
    /**
     * A getter, so each read returns the application Robolectric set up for the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The shadow NotificationManager lets the test read back what the service posted.
     */
    private val notifications get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    @Before
    fun start() {
        CmsStandIn.start()
        Prefs.setOnboardingShown()
        // The notification permission is granted before any push, so the background test's
        // notification check does not depend on it.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // activities that earlier tests in this JVM left resumed stay registered for pushes: start with none
        LocalBroadcastManager::class.java.getDeclaredField("mInstance").apply { isAccessible = true }.set(null, null)
    }

    // the service the manifest gives Firebase's messaging events
    @Suppress("UNCHECKED_CAST")
    private fun receive() = Robolectric.buildService(Class.forName(app.packageManager.queryIntentServices(
        Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName), 0).single().serviceInfo.name) as Class<PushMessagingService>
    ).create().get().onMessageReceived(
        RemoteMessage(Bundle().apply {
            // RemoteMessage takes its data from this Bundle. asset_id and asset_type name the
            // story to open, and title is the text both the notification and the dialog must show.
            putString("google.message_id", "m-1")
            putString("asset_id", "a0000004-c0de-11ef-9a00-000000000004")
            putString("asset_type", "article")
            putString("title", "Storms expected to roll through Thursday evening")
            putString("body", "Weather alert")
        })
    )

    /**
     * The class check comes first; the title only shows once the article has loaded, so the test
     * waits for it on screen.
     */
    private fun assertStoryOpens(top: android.app.Activity) {
        assertEquals(ArticleDetailActivity::class.java, top.javaClass)
        CmsStandIn.idleUntil { AppHost.screen(top).contains("Storms expected to roll through Thursday evening") }
    }

    @Test
    fun inTheBackgroundATapOpensTheStoryThroughTheLauncher() {
        receive()
        // single fails if the push posted no notification or more than one.
        val posted = notifications.allNotifications.single()
        // The title is read from the notification's extras under the platform's android.title key.
        assertEquals("Storms expected to roll through Thursday evening", posted.extras.getString("android.title"))

        // savedIntent is the Intent the notification's PendingIntent would start when tapped.
        val tap = shadowOf(posted.contentIntent).savedIntent
        // The tap targets the launcher component, not ArticleDetailActivity directly, so the
        // launcher has to pass the story on.
        assertEquals(app.packageManager.getLaunchIntentForPackage(app.packageName)!!.component, tap.component)
        // Launching that same intent must end on the story.
        assertStoryOpens(AppHost.launch(tap))
    }

    @Test
    fun inTheForegroundItAsksToOpenTheStory() {
        // MainActivity is launched before the push arrives; that difference from the background
        // test is what makes the service show a dialog.
        val main = AppHost.launch() as MainActivity
        receive()
        // The dialog is added asynchronously, so the test waits until the fragment manager holds
        // one.
        CmsStandIn.idleUntil { AppHost.dialogs(main.supportFragmentManager).any { it is DialogSimpleMessage } }
        val dialog = AppHost.dialogs(main.supportFragmentManager).filterIsInstance<DialogSimpleMessage>().single()
        assertEquals("Storms expected to roll through Thursday evening", dialog.binding.tvMessage.text.toString())
        // In the foreground the dialog replaces the notification, so nothing is posted.
        assertTrue(notifications.allNotifications.isEmpty())

        // The dialog's yes button should start the article detail from MainActivity.
        dialog.binding.bYes.performClick()
        assertStoryOpens(AppHost.follow(main))
    }
}
