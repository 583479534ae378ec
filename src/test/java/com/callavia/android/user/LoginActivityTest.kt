/*
 * Exercises the app's own login form through its UI. loginForm reaches the form from the Profile
 * tab, submit fills in e-mail and password and taps a button, and answer waits for the resulting
 * message dialog, reads it and dismisses it with OK. The tests cover a subscriber logging in and
 * then appearing on a fresh Profile, refusals by the server and by the form, sign-up, and the
 * e-mailed link opened both with MainActivity reported as the running task and with no task. The
 * SDK's reader access is cleared after each test.
 */
package com.callavia.android.user

import android.app.ActivityManager
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import com.callavia.android.AppHost
import com.callavia.android.CmsStandIn
import com.callavia.android.R
import com.callavia.android.appsetup.AppSetupActivity
import com.callavia.android.base.DialogSimpleMessage
import com.callavia.android.db.Prefs
import com.callavia.android.mainactivity.MainActivity
import com.callavia.android.mainactivity.fragment.ProfileFragment
import com.callavia.android.user.ui.LoginActivity
import com.callavia.bloxsdk.AccessControl
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAppTask

// Profile's "Log in" opens the app's login form (profile version 5 turns web login off): log in,
// create an account, or have a login link e-mailed and open it
@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun startStandIn() = CmsStandIn.start()

    // the SDK's reader state outlives a test in this JVM, as it would not outlive the app's process
    @After
    fun endProcess() = AccessControl.clearUserAccess()

    // Selects the Profile tab (again: a new ProfileFragment) and gives its fragment once it is resumed
    private fun profile(main: MainActivity, before: ProfileFragment? = null): ProfileFragment {
        // Tab index 4 is Profile.
        main.findViewById<TabLayout>(R.id.tabLayout).getTabAt(4)!!.select()
        // Excluding before by identity keeps the old fragment from satisfying the wait.
        // singleOrNull yields null while no other resumed Profile fragment exists, or while more
        // than one does.
        val shown = { main.supportFragmentManager.fragments.filterIsInstance<ProfileFragment>().singleOrNull { it !== before && it.isResumed } }
        CmsStandIn.idleUntil { shown() != null }
        return shown()!!
    }

    private fun loginForm(): Pair<MainActivity, LoginActivity> {
        Prefs.setOnboardingShown()
        // Both prefs are written before launch, so the activity starts with onboarding already
        // shown and this profile version in effect.
        Prefs.setSelectedAppManVersion(5)
        val main = AppHost.launch() as MainActivity
        profile(main)
        AppHost.tap(main, "Log in")
        // The cast fails the test at once if Log in led to any screen other than LoginActivity.
        return main to AppHost.follow(main, 1500) as LoginActivity
    }

    // Closes the dialog the form shows next and gives its message
    private fun answer(login: LoginActivity): String {
        CmsStandIn.idleUntil { AppHost.dialogs(login.supportFragmentManager).isNotEmpty() }
        val dialog = AppHost.dialogs(login.supportFragmentManager).single() as DialogSimpleMessage
        val message = dialog.binding.tvMessage.text.toString()
        AppHost.tap(login, "OK")
        // Waiting until no dialog remains keeps the next call to answer from finding this
        // dismissed dialog with its single() lookup.
        CmsStandIn.idleUntil { AppHost.dialogs(login.supportFragmentManager).isEmpty() }
        return message
    }

    private fun submit(login: LoginActivity, email: String, password: String, button: String = "Login"): String {
        login.binding.etEmail.setText(email)
        login.binding.etPassword.setText(password)
        // The button defaults to Login. The sign-up test passes Sign up instead.
        AppHost.tap(login, button)
        return answer(login)
    }

    @Test
    fun storedUserLogsInAndTheProfileShowsThem() {
        val (main, login) = loginForm()
        // The Profile fragment shown before login is kept so that profile() below waits for the
        // new fragment rather than returning this one.
        val before = main.supportFragmentManager.fragments.filterIsInstance<ProfileFragment>().single()

        assertEquals(app.getString(R.string.login_successful), submit(login, "sam.reed@news.example", "Subscr1be!"))
        assertTrue(login.isFinishing)
        assertTrue(UserProfile.isSubscriber())
        val shown = profile(main, before)
        // The user name view is read only once it is shown, since it appears after the profile
        // updates.
        CmsStandIn.idleUntil { shown.binding.tvUserName.isShown }
        assertEquals(app.getString(R.string.logged_in_as, "sam.reed@news.example"), shown.binding.tvUserName.text.toString())
    }

    @Test
    fun theFormRefusesWhatTheServerOrTheCodeRejects() {
        val login = loginForm().second

        // The first message is the server's own reply. The next two are app string resources,
        // matched when the e-mail is empty and when nothing follows the @.
        assertEquals("Invalid e-mail address or password.", submit(login, "alex.free@news.example", "wrong-password"))
        assertEquals(app.getString(R.string.complete_fields), submit(login, "", "FreeReader1"))
        assertEquals(app.getString(R.string.email_invalid), submit(login, "alex.free@", "FreeReader1"))
        // After three refusals the reader is still logged out and the form is still open.
        assertTrue(!UserProfile.isLoggedIn() && !login.isFinishing)
    }

    @Test
    fun newAccountIsCreatedOnTheSiteAndLoggedIn() {
        val login = loginForm().second
        // Create an account switches the form to sign-up. The confirm field is filled with the
        // same password that submit enters.
        AppHost.tap(login, "Create an account")
        login.binding.etConfirmPassword.setText("Reader2026")

        assertEquals("An account with that e-mail address already exists.", submit(login, "alex.free@news.example", "Reader2026", "Sign up"))
        assertEquals(app.getString(R.string.login_successful), submit(login, "jo.new@news.example", "Reader2026", "Sign up"))
        assertEquals("jo.new@news.example", UserProfile.getUserName())
        assertEquals("jo.new", UserProfile.getScreenName())
        assertTrue(UserProfile.isLoggedIn() && login.isFinishing)
    }

    @Test
    fun emailedLinkLogsInWhileTheAppRunsAndOnAColdStart() {
        val login = loginForm().second
        fun requestLink(): Intent {
            login.binding.etEmail.setText("alex.free@news.example")
            AppHost.tap(login, "Request login link")
            assertEquals(app.getString(R.string.email_link_success), answer(login))
            // The link comes from the static instantLoginLink of cms.CmsServer, loaded by
            // reflection through the runner's class loader and initialized before the call.
            val link = Class.forName("cms.CmsServer", true, RobolectricTestRunner::class.java.classLoader)
                .getMethod("instantLoginLink", String::class.java).invoke(null, "alex.free@news.example") as String
            val open = Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(app.packageName)
            // setPackage limits resolution to this app. The resolved activity's class name is then
            // set explicitly, so the intent starts exactly the app's handler for the link.
            return open.setClassName(app, app.packageManager.resolveActivity(open, 0)!!.activityInfo.name)
        }
        // what the system reports of the app's running task
        fun running(vararg activities: Class<*>) = shadowOf(app.getSystemService(ActivityManager::class.java)).setAppTasks(
            activities.map { a -> ShadowAppTask.newInstance().also { shadowOf(it).setTaskInfo(ActivityManager.RecentTaskInfo().apply { baseActivity = ComponentName(app, a) }) } })

        // With MainActivity reported as the task's base, the link is expected to open
        // AppSetupActivity, which logs in and finishes.
        running(MainActivity::class.java)
        val splash = AppHost.launch(requestLink(), 1500)
        CmsStandIn.idleUntil { UserProfile.isLoggedIn() }
        assertEquals("AlexF", UserProfile.getScreenName())
        assertTrue(splash is AppSetupActivity && splash.isFinishing)

        UserProfile.logout(UserProfile.LogoutReason.BUTTON_PROFILE)
        // After logout, reporting no running task makes the same kind of link land on MainActivity
        // instead. The login is awaited again there.
        running()
        assertTrue(AppHost.launch(requestLink()) is MainActivity)
        CmsStandIn.idleUntil { UserProfile.isLoggedIn() }
        assertEquals("alex.free@news.example", UserProfile.getUserName())
    }
}
