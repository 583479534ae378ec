/*
 * Opens Profile > Push notification settings and drives the topic switches shown for the config's
 * topics. Each switch change is checked by asking CmsStandIn directly which topics the stored
 * token has, not by reading the screen. Setup stores a token before launch, and subscribed() uses
 * that same token. A second test marks the permission request as already shown and follows the
 * dialog that points to the system settings.
 */
package com.callavia.android.mainactivity.fragment

import android.Manifest
import android.view.View
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.toolbox.Volley
import com.callavia.android.AppHost
import com.callavia.android.CmsStandIn
import com.callavia.android.R
import com.callavia.android.base.DialogSimpleMessage
import com.callavia.android.db.Prefs
import com.callavia.android.mainactivity.MainActivity
import com.callavia.android.mainactivity.repository.NotificationRepositoryImpl
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// Profile > Notifications lists the config's topics; a switch subscribes or unsubscribes the topic at the stand-in
@RunWith(RobolectricTestRunner::class)
class NotificationsListFragmentTest {
    /**
     * Stored by setup and used by subscribed(), so the screen and the direct check refer to the
     * same registration.
     */
    private val token = "fcm-token-earlier"

    @Before
    fun startStandIn() {
        CmsStandIn.start()
        // no Play services here to issue an FCM token: the token a previous start registered
        Prefs.setFirebaseToken(token)
        Prefs.setOnboardingShown()
    }

    private fun openNotifications(): MainActivity {
        val main = AppHost.launch() as MainActivity
        main.findViewById<TabLayout>(R.id.tabLayout).getTabAt(4)!!.select()
        CmsStandIn.idleUntil { main.findViewById<View>(R.id.llNotification) != null }
        AppHost.tap(main, "Push notification settings")
        // Tapping the row opens the list. Its topics load asynchronously, so the wait ends only
        // when the adapter has rows.
        CmsStandIn.idleUntil { (main.findViewById<RecyclerView>(R.id.rvNotifications)?.adapter?.itemCount ?: 0) > 0 }
        return main
    }

    /**
     * Maps each row's title to its switch. Layout runs first so that every row is a child. The
     * test calls it again after each change rather than keeping the old map.
     */
    private fun switches(main: MainActivity): Map<String, CompoundButton> {
        val list = main.findViewById<RecyclerView>(R.id.rvNotifications)
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).associate { i ->
            val row = list.getChildAt(i)
            row.findViewById<android.widget.TextView>(R.id.tvTitle).text.toString() to row.findViewById<CompoundButton>(R.id.swSubscribe)
        }
    }

    /**
     * Uses a separate NotificationRepositoryImpl with its own Volley queue, so the check does not
     * depend on the screen. getOrThrow makes a failed request fail the wait.
     */
    private fun subscribed() = CmsStandIn.call {
        NotificationRepositoryImpl(Volley.newRequestQueue(RuntimeEnvironment.getApplication())).getSubscribedTopics(token)
    }.getOrThrow().map { it.id }

    @Test
    fun switchesSubscribeAndUnsubscribeTopics() {
        val main = openNotifications()
        // Opening the screen makes one permission request, and POST_NOTIFICATIONS is its only
        // permission.
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(main).lastRequestedPermission.requestedPermissions.single())
        val rows = switches(main)
        // the subscriber-only topic is not offered to a reader who is not logged in
        assertEquals(listOf("Breaking News", "Local News", "Sports", "Weather Alerts"), rows.keys.toList())

        rows.getValue("Local News").apply { isPressed = true; performClick() } // a tap: pressed, then clicked
        // Each switch change is confirmed at the server. The ids come back in the order
        // getSubscribedTopics returns them, for example local then sports after two taps.
        CmsStandIn.idleUntil { subscribed() == listOf("local") }
        switches(main).getValue("Sports").apply { isPressed = true; performClick() }
        CmsStandIn.idleUntil { subscribed() == listOf("local", "sports") }
        switches(main).getValue("Local News").apply { isPressed = true; performClick() }
        CmsStandIn.idleUntil { subscribed() == listOf("sports") }

        // opened again, the list shows what the stand-in has for the token
        val again = openNotifications()
        // A fresh screen reads the switches from the server: after Local News was turned on and
        // then off, only Sports is on.
        assertEquals(mapOf("Breaking News" to false, "Local News" to false, "Sports" to true, "Weather Alerts" to false),
            switches(again).mapValues { it.value.isChecked })
    }

    @Test
    fun afterTheRequestWasDeclinedItPointsToTheSettings() {
        // With the request recorded as shown, opening the screen brings up the denied message
        // instead of asking again.
        Prefs.setNotificationPermissionShown()
        val main = openNotifications()
        val dialog = AppHost.dialogs(main.supportFragmentManager).filterIsInstance<DialogSimpleMessage>().single()
        assertEquals(main.getString(R.string.notification_permission_was_denied), dialog.binding.tvHeader.text.toString())
        dialog.binding.bYes.performClick()
        // The yes button opens the system's app notification settings, and no permission request
        // is made at all.
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", shadowOf(main).nextStartedActivity.action)
        assertTrue(shadowOf(main).lastRequestedPermission == null)
    }
}
