/*
 * Logs a reader in through UserRepositoryImpl against CmsStandIn and stores the session in
 * UserProfile before launch. The test then walks the Profile tab: the logged-in rows, Manage
 * account for the screen name and password, and Log out. Changes are checked on screen and also by
 * calling the site directly, for example by logging in with the new password. The helpers shown
 * and answer wait for a resumed fragment and for its child dialog to open and close.
 * AccessControl's user access is cleared after each test.
 */
package com.callavia.android.mainactivity.fragment

import com.android.volley.toolbox.Volley
import com.callavia.android.AppHost
import com.callavia.android.CmsStandIn
import com.callavia.android.R
import com.callavia.android.base.DialogSimpleMessage
import com.callavia.android.db.Prefs
import com.callavia.android.mainactivity.MainActivity
import com.callavia.android.user.UserProfile
import com.callavia.android.user.UserRepositoryImpl
import com.callavia.bloxsdk.AccessControl
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonParser
import androidx.fragment.app.Fragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// The Profile tab shows the reader and the settings; Manage account changes the screen name and the
// password on the site; Log out ends the session
@RunWith(RobolectricTestRunner::class)
class ProfileFragmentTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A site client with its own Volley queue, used to check results outside the UI.
     */
    private val site = UserRepositoryImpl(Volley.newRequestQueue(app))

    @Before
    fun startStandIn() = CmsStandIn.start()

    @After
    fun endProcess() = AccessControl.clearUserAccess()

    private inline fun <reified F : Fragment> shown(main: MainActivity, before: F? = null): F {
        // Finds the one resumed fragment of type F that is not before. singleOrNull returns null
        // while none or several match, so the wait keeps going.
        val find = { main.supportFragmentManager.fragments.filterIsInstance<F>().singleOrNull { it !== before && it.isResumed } }
        CmsStandIn.idleUntil { find() != null }
        return find()!!
    }

    // Closes the dialog shown in the fragment and gives its message
    private fun answer(fragment: Fragment, yes: Boolean = true): String {
        // Waits for the dialog to appear and, after the yes click, for every child dialog to
        // close. With yes false, the last wait ends only if the dialog closes some other way.
        CmsStandIn.idleUntil { AppHost.dialogs(fragment.childFragmentManager).isNotEmpty() }
        val dialog = AppHost.dialogs(fragment.childFragmentManager).single() as DialogSimpleMessage
        val message = dialog.binding.tvMessage.text.toString()
        if (yes) dialog.binding.bYes.performClick()
        CmsStandIn.idleUntil { AppHost.dialogs(fragment.childFragmentManager).isEmpty() }
        return message
    }

    @Test
    fun profileShowsTheReaderWhoChangesNameAndPasswordThenLogsOut() {
        Prefs.setOnboardingShown()
        // The session JSON supplies the user id and the authtoken's value and expiry. These are
        // saved so the app starts with a logged-in reader.
        val session = JsonParser.parseString(CmsStandIn.call { site.authenticateUser("alex.free@news.example", "FreeReader1") }.getOrThrow()).asJsonObject
        UserProfile.saveUser("alex.free@news.example", session["id"].asString, "AlexF", "FreeReader1")
        UserProfile.setAuthToken(session["authtoken"].asJsonObject["value"].asString, session["authtoken"].asJsonObject["expires"].asLong)
        val main = AppHost.launch() as MainActivity
        val tab = main.findViewById<TabLayout>(R.id.tabLayout).getTabAt(4)!!
        tab.select()
        var profile = shown<ProfileFragment>(main)
        CmsStandIn.idleUntil { profile.binding.tvUserName.isShown }
        val screen = AppHost.screen(main)
        // Each label must appear in the screen text, which also serves as the failure message.
        listOf(app.getString(R.string.logged_in_as, "alex.free@news.example"), app.getString(R.string.modify_account_information),
            app.getString(R.string.logout), app.getString(R.string.subscribe), app.getString(R.string.push_notification_settings),
            app.getString(R.string.text_size), app.getString(R.string.weather)).forEach { assertTrue(screen, screen.contains(it)) }

        AppHost.tap(main, "Modify account information")
        val account = shown<ManageAccountFragment>(main)
        assertEquals("AlexF", account.binding.tvScreenName.text.toString())
        account.binding.etName.setText("AlexFontaine")
        account.binding.etRepeatName.setText("AlexFontaine")
        AppHost.tap(main, "Change")
        assertEquals(app.getString(R.string.screenname_changed), answer(account))
        assertEquals("AlexFontaine", account.binding.tvScreenName.text.toString())
        AppHost.tap(main, "Change password")
        account.binding.etCurrentPassword.setText("FreeReader1")
        account.binding.etNewPassword.setText("Reader2027")
        account.binding.etRepeatPassword.setText("Reader2027")
        AppHost.tap(main, "Update")
        assertEquals(app.getString(R.string.password_changed), answer(account))
        // Logging in with the new password shows that the change reached the site, and that
        // response carries the new screen name.
        val changed = JsonParser.parseString(CmsStandIn.call { site.authenticateUser("alex.free@news.example", "Reader2027") }.getOrThrow()).asJsonObject
        assertEquals("AlexFontaine", changed["screen_name"].asString)

        tab.select()
        // Selecting the tab again yields a new ProfileFragment, so the earlier instance is passed
        // to skip it.
        profile = shown(main, profile)
        CmsStandIn.idleUntil { profile.binding.llLogout.isShown }
        // Saved before logout to check afterwards that the site no longer accepts it.
        val last = UserProfile.getAuthToken()
        AppHost.tap(main, "Log out")
        assertEquals(app.getString(R.string.confirm_logout), answer(profile))
        // Logout clears the local login and hides the user name, and the row then reads Log in.
        CmsStandIn.idleUntil { !UserProfile.isLoggedIn() && !profile.binding.tvUserName.isShown }
        assertEquals(app.getString(R.string.log_in), profile.binding.tvLogin.text.toString())
        // The old token must fail verification at the site, so logout ended the session there as
        // well.
        assertTrue(CmsStandIn.call { site.verifyUser(last) }.isFailure)
    }
}
