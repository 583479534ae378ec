/*
 * Opens the debug menu by pressing and holding Profile's settings header, then opens the
 * profile-version list, whose rows come from CmsStandIn. Picking a version shows a
 * DialogSimpleMessage, and confirming it starts a new MainActivity whose screen lists that
 * version's tabs. The version list lives in its own dialog fragment, found in the activity's
 * fragment manager by the versions helper.
 */
package com.callavia.android.mainactivity.fragment

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import com.callavia.android.AppHost
import com.callavia.android.CmsStandIn
import com.callavia.android.R
import com.callavia.android.base.DialogSimpleMessage
import com.callavia.android.db.Prefs
import com.callavia.android.mainactivity.MainActivity
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Holding Profile's settings header opens the debug menu; its profile versions come from the stand-in and a pick restarts the app on it
@RunWith(RobolectricTestRunner::class)
class DialogDebugMenuTest {

    @Before
    fun start() {
        CmsStandIn.start()
        Prefs.setOnboardingShown()
    }

    /**
     * single() throws unless exactly one version dialog is open, so the helper only succeeds once
     * that dialog is shown.
     */
    private fun versions(main: MainActivity): RecyclerView =
        AppHost.dialogs(main.supportFragmentManager).filterIsInstance<DialogDebugMenuAppManVersion>().single().binding.rvVersion

    @Test
    fun pickedProfileVersionRestartsTheAppOnIt() {
        val main = AppHost.launch() as MainActivity
        main.findViewById<TabLayout>(R.id.tabLayout).getTabAt(4)!!.select()
        // Index 4 is the Profile tab. Its header view exists only after the tab's fragment has
        // been created.
        CmsStandIn.idleUntil { main.findViewById<View>(R.id.tv_app_setting) != null }
        val now = SystemClock.uptimeMillis()
        // Only ACTION_DOWN is sent, never ACTION_UP, so the header sees a held press rather than a
        // click.
        main.findViewById<View>(R.id.tv_app_setting).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0f, 0f, 0))

        CmsStandIn.idleUntil { AppHost.dialogs(main.supportFragmentManager).any { it is DialogDebugMenu } }
        val menu = AppHost.dialogs(main.supportFragmentManager).filterIsInstance<DialogDebugMenu>().single()
        menu.binding.tvSelectProfile.performClick()
        // While the dialog or its list is not there yet, versions() throws. runCatching turns that
        // into false so the wait keeps polling instead of failing.
        CmsStandIn.idleUntil { runCatching { versions(main).adapter!!.itemCount > 0 }.getOrDefault(false) }
        val list = versions(main)
        // A RecyclerView only creates child rows after measure and layout. The 1080 by 4000 box is
        // set so that the rows exist as children for getChildAt.
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        // Row index 2 is version 3, labelled as the active one.
        assertEquals("version 3(active)", rows[2].findViewById<TextView>(R.id.tvVersionName).text.toString())

        AppHost.tap(main, "version 2") // version 2: native blocks with Saved and Search tabs
        CmsStandIn.idleUntil { AppHost.dialogs(main.supportFragmentManager).any { it is DialogSimpleMessage } }
        AppHost.tap(main, "OK")
        val restarted = AppHost.follow(main)
        assertEquals(MainActivity::class.java, restarted.javaClass)
        assertEquals(true, AppHost.screen(restarted).contains("tabs: [Home, Sections, Saved, Search, Profile]"))
    }
}
