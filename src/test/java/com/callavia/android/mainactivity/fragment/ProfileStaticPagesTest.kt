/*
 * Taps each of Profile's static-page rows in a fixed order and reads the URL loaded by the
 * ExternalWebViewActivity that each tap starts. It then taps Contact Us and inspects the mail
 * intent inside the started intent.
 */
package com.callavia.android.mainactivity.fragment

import android.content.Intent
import android.view.View
import android.webkit.WebView
import com.callavia.android.AppHost
import com.callavia.android.CmsStandIn
import com.callavia.android.R
import com.callavia.android.base.ExternalWebViewActivity
import com.callavia.android.db.Prefs
import com.callavia.android.mainactivity.MainActivity
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// Profile's Terms, About, Privacy and Newsletters rows open the configured pages in the app; Contact writes an e-mail
@RunWith(RobolectricTestRunner::class)
class ProfileStaticPagesTest {

    @Before
    fun start() {
        CmsStandIn.start()
        Prefs.setOnboardingShown()
    }

    @Test
    fun rowsOpenTheirConfiguredPages() {
        val main = AppHost.launch() as MainActivity
        main.findViewById<TabLayout>(R.id.tabLayout).getTabAt(4)!!.select()
        // Waits until the Profile fragment's terms row exists before tapping.
        CmsStandIn.idleUntil { main.findViewById<View>(R.id.llTerms) != null }

        val pages = listOf("Terms of Use", "About Us", "Privacy Policy", "Newsletter subscriptions").map { row ->
            AppHost.tap(main, row)
            // Each tap starts a new activity, and AppHost.follow hands it back so its web view can
            // be read.
            val page = AppHost.follow(main, 1000) as ExternalWebViewActivity
            shadowOf(page.findViewById<WebView>(R.id.webView)).lastLoadedUrl
        }
        assertEquals(listOf("https://newspaper.example/terms/", "https://newspaper.example/about/",
            "https://newspaper.example/privacy/", "https://newspaper.example/newsletters/"), pages)

        AppHost.tap(main, "Contact Us")
        // The started intent carries the mail intent in EXTRA_INTENT, which is unwrapped here.
        val mail = shadowOf(main).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        // The mailto has no address; the recipient is given in EXTRA_EMAIL instead.
        assertEquals(Intent.ACTION_SENDTO to "mailto:", mail.action to mail.dataString)
        assertEquals(listOf("help@news.example"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
    }
}
