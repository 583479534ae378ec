/*
 * Launches the app with promotion profile 4, accepts the consent dialog and waits for the first
 * ping, so the promotion paths are known before any interaction. Reports to the promotion service
 * are checked through CmsStandIn.requestPaths. Both tests poll it, because impressions, goals and
 * dismissals are sent after the view changes. One test reaches an interstitial by a real click in
 * the settings tab, and the other shows the modal, video and banner paths directly by id.
 */
package com.callavia.android.utilities

import android.app.AlertDialog
import android.app.Dialog
import android.view.View
import com.callavia.android.AppHost
import com.callavia.android.CmsStandIn
import com.callavia.android.R
import com.callavia.android.db.Prefs
import com.callavia.android.mainactivity.MainActivity
import com.callavia.android.search.ui.TopicsListFragment
import com.google.android.material.tabs.TabLayout
import com.obdevik.promotion.PromotionManager
import com.obdevik.promotion.RtBottomBanner
import com.obdevik.promotion.RtInterstitial
import com.obdevik.promotion.RtModal
import com.obdevik.promotion.RtVideoModal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

// With promotions on (profile v4), a click the promotion service's paths name shows its interstitial, which reports back
@RunWith(RobolectricTestRunner::class)
class PromotionPromptTest {

    @Before
    fun start() {
        CmsStandIn.start()
        Prefs.setOnboardingShown()
        Prefs.setSelectedAppManVersion(4)
    }

    private fun mainWithPromotions(): MainActivity {
        val splash = AppHost.launch()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick() // the consent dialog
        val main = AppHost.follow(splash) as MainActivity
        // Waiting for /ping means the paths are loaded before a test clicks anything.
        CmsStandIn.idleUntil { "/ping" in CmsStandIn.requestPaths() }
        return main
    }

    @Test
    fun triggeredInterstitialReportsAndItsButtonFollowsTheLink() {
        val main = mainWithPromotions()
        main.findViewById<TabLayout>(R.id.tabLayout).getTabAt(4)!!.select()
        CmsStandIn.idleUntil { main.findViewById<View>(R.id.llTextSettings) != null }

        AppHost.tap(main, "Text size")
        // The as? cast keeps the wait from throwing while the newest dialog is still another one
        // or its button is not yet bound.
        CmsStandIn.idleUntil { (ShadowDialog.getLatestDialog() as? RtInterstitial)?.binding?.accept?.text?.isNotEmpty() == true }
        val interstitial = ShadowDialog.getLatestDialog() as RtInterstitial
        assertEquals("Pick topics", interstitial.binding.accept.text.toString())
        // The impression is reported after the interstitial shows, so it is awaited rather than
        // checked at once.
        CmsStandIn.idleUntil { "/paths/path-topics-interstitial/impression" in CmsStandIn.requestPaths() }
        // the path in the holdout group is not triggered by this click, so it is not reported
        assertFalse("/paths/path-weather-holdout/holdout" in CmsStandIn.requestPaths())

        interstitial.binding.accept.performClick()
        // The accept button leads to the topics list, and by the time that fragment is in place
        // the goal has been reported and the interstitial has closed.
        CmsStandIn.idleUntil { main.supportFragmentManager.findFragmentById(R.id.frMain) is TopicsListFragment }
        assertTrue("/paths/path-topics-interstitial/goal" in CmsStandIn.requestPaths())
        assertFalse(interstitial.isShowing)
    }

    @Test
    fun modalVideoAndBannerPathsShowTheirOwnViewsAndReportTheirButtons() {
        val main = mainWithPromotions()
        // Shows a path by id with an empty callback, and returns the newest dialog once that
        // path's impression has been reported.
        fun show(id: String): Dialog {
            PromotionManager.showModal(id, main) { }
            CmsStandIn.idleUntil { "/paths/$id/impression" in CmsStandIn.requestPaths() }
            return ShadowDialog.getLatestDialog()
        }

        (show("path-subscribe-modal") as RtModal).binding.close.performClick()
        (show("path-video-modal") as RtVideoModal).binding.close.performClick()
        val banner = show("path-newsletter-banner")
        assertTrue(banner is RtBottomBanner)
        (banner.findViewById<View>(com.obdevik.promotion.R.id.title).parent as View).performClick() // a tap on the banner
        CmsStandIn.idleUntil { "/paths/path-newsletter-banner/goal" in CmsStandIn.requestPaths() }
        // The two close taps were reported as dismissals; they are checked only after the banner
        // goal arrives, with no wait of their own.
        assertTrue(CmsStandIn.requestPaths().containsAll(listOf("/paths/path-subscribe-modal/dismiss", "/paths/path-video-modal/dismiss")))
    }
}
