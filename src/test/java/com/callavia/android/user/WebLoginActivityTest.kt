/*
 * Follows the web login path: Profile's Log in opens WebLoginActivity, whose WebView is pointed at
 * the site's federated login URL. signInOnPage does by hand what a browser would, over
 * HttpURLConnection, and offers the final redirect to the activity's WebViewClient. The test
 * expects the client to take that redirect, a success dialog to appear, the reader to be logged in
 * as a non-subscriber, and the activity to finish on OK.
 */
package com.callavia.android.user

import android.net.Uri
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.callavia.android.AppHost
import com.callavia.android.CmsStandIn
import com.callavia.android.R
import com.callavia.android.base.DialogSimpleMessage
import com.callavia.android.db.Prefs
import com.callavia.android.mainactivity.MainActivity
import com.callavia.android.mainactivity.fragment.ProfileFragment
import com.callavia.android.user.ui.WebLoginActivity
import com.google.android.material.tabs.TabLayout
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// With the config's web login, Profile's "Log in" opens the site's federated login page; its cookie logs the user in
@RunWith(RobolectricTestRunner::class)
class WebLoginActivityTest {

    @Before
    fun startStandIn() = CmsStandIn.start()

    // What a browser does with the page the web view was given (the host's WebView loads nothing):
    // post its form, keep the cookie the reply sets, and offer the redirect to the app's WebViewClient
    private fun signInOnPage(web: WebView, user: String, password: String): Boolean {
        // The page is fetched again with the extra headers the activity passed when loading the
        // URL, so the server gets the same request the WebView would have sent.
        val page = URL(shadowOf(web).lastLoadedUrl)
        val get = page.openConnection() as HttpURLConnection
        shadowOf(web).lastAdditionalHttpHeaders.forEach(get::setRequestProperty)
        val form = get.inputStream.reader().readText()
        // The form's action and hidden return value are taken with regexes, so they rely on
        // double-quoted attributes in that form.
        val action = Regex("action=\"([^\"]+)\"").find(form)!!.groupValues[1]
        val back = Regex("name=\"return\" value=\"([^\"]+)\"").find(form)!!.groupValues[1]
        val post = URL(page, action).openConnection() as HttpURLConnection
        // Redirects aren't followed, so the 302's Location and Set-Cookie headers stay readable
        // here.
        post.instanceFollowRedirects = false
        post.doOutput = true
        // The body is form-urlencoded: values are encoded, while the field names are written as
        // they are.
        post.outputStream.write(listOf("user" to user, "password" to password, "return" to back)
            .joinToString("&") { it.first + "=" + URLEncoder.encode(it.second, "UTF-8") }.toByteArray())
        assertEquals(302, post.responseCode)
        // The reply's cookie is stored in CookieManager under the POST's URL, as a browser would
        // keep it.
        CookieManager.getInstance().setCookie(post.url.toString(), post.getHeaderField("Set-Cookie"))
        // Location may be relative, so it is resolved against the POST's URL.
        val next = Uri.parse(URL(post.url, post.getHeaderField("Location")).toString())
        // The client's answer is returned. The test asserts true, meaning the app's client took
        // over this navigation.
        return shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, object : WebResourceRequest {
            override fun getUrl() = next
            override fun isForMainFrame() = true
            override fun isRedirect() = true
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = mapOf<String, String>()
        })
    }

    @Test
    fun federatedLoginPageSetsTheCookieThatLogsTheUserIn() {
        Prefs.setOnboardingShown()
        val main = AppHost.launch() as MainActivity
        main.findViewById<TabLayout>(R.id.tabLayout).getTabAt(4)!!.select()
        AppHost.shown<ProfileFragment>(main)
        AppHost.tap(main, "Log in")
        val login = AppHost.follow(main, 1500) as WebLoginActivity
        // The prefix check shows the config's web login was chosen rather than the app's own form.
        assertTrue(shadowOf(login.binding.webView).lastLoadedUrl.startsWith("https://publisher.example/tncms/auth/federated/"))

        assertTrue(signInOnPage(login.binding.webView, "alex.free@news.example", "FreeReader1"))
        CmsStandIn.idleUntil { AppHost.dialogs(login.supportFragmentManager).isNotEmpty() }
        val dialog = AppHost.dialogs(login.supportFragmentManager).single() as DialogSimpleMessage
        assertEquals(login.getString(R.string.login_successful), dialog.binding.tvMessage.text.toString())
        assertEquals("AlexF", UserProfile.getScreenName())
        assertTrue(UserProfile.isLoggedIn() && !UserProfile.isSubscriber())
        AppHost.tap(login, "OK")
        assertTrue(login.isFinishing)
    }
}
