/*
 * Walks the E-Edition flow from MainActivity's tab into EEditionPagesActivity and exercises the
 * reader. It covers page turning, the login wall for an anonymous reader, a page segment leading
 * to an article, and the share, crop and print tabs. openReader is the shared entry: it logs in or
 * only skips onboarding, selects the tab, waits for the first edition row and taps it. The local
 * idleUntil advances the main looper by 50 ms on each check, which the page's image and segments
 * need before they appear.
 */
package com.callavia.android.eedition

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.callavia.android.AppHost
import com.callavia.android.CmsStandIn
import com.callavia.android.R
import com.callavia.android.articledetail.ArticleDetailActivity
import com.callavia.android.db.Prefs
import com.callavia.android.eedition.ui.EEditionPagesActivity
import com.callavia.android.eedition.ui.PageDetailFragment
import com.callavia.android.mainactivity.MainActivity
import com.callavia.android.videolist.VideoListActivityTest.Companion.logIn
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import com.callavia.bloxsdk.AccessControl
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLog
import java.time.Duration

// The E-Edition tab lists the stand-in's editions; the paywall's rules decide first; the reader pages
// through one, shows its segments, shares, crops and prints a page
@RunWith(RobolectricTestRunner::class)
class EEditionPagesActivityTest {

    @Before
    fun startStandIn() {
        CmsStandIn.start()
        AccessControl.clearUserAccess() // as in a new process: no reader's access ids left from an earlier test
    }

    // the page waits on the main looper's clock before it loads its image and draws its segments
    private fun idleUntil(done: () -> Boolean) = CmsStandIn.idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); done() }

    // the edition is for registered readers (the stand-in's rule-eedition): a free reader logs in first
    private fun openReader(logInFirst: Boolean = true): EEditionPagesActivity {
        // logIn comes from VideoListActivityTest's companion; the other branch only skips
        // onboarding, leaving the reader anonymous.
        if (logInFirst) logIn("alex.free@news.example", "FreeReader1") else Prefs.setOnboardingShown()
        val main = AppHost.launch() as MainActivity
        // Tab index 3, the fourth tab, is the one whose content holds rvEditions.
        main.findViewById<TabLayout>(R.id.tabLayout).getTabAt(3)!!.select()
        // A lambda, so each call looks the list up again; it may not exist yet right after the tab
        // is selected, which the safe call in the wait allows for.
        val editions = { main.findViewById<RecyclerView>(R.id.rvEditions) }
        CmsStandIn.idleUntil { editions()?.findViewHolderForAdapterPosition(0) != null }
        // The whole screen text is the assertion message, so a failure shows what was shown
        // instead of the edition.
        assertTrue(AppHost.screen(main), AppHost.screen(main).contains("Today's paper"))
        // Taps row 0, the first edition listed.
        editions().findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        return AppHost.follow(main, 1500) as EEditionPagesActivity
    }

    @Test
    fun editionOpensInTheReaderWhichTurnsItsPages() {
        val reader = openReader()
        // The counter is 1-based over the page count, so the first of four pages reads Page 1/4.
        CmsStandIn.idleUntil { reader.binding.tvPage.text.toString() == "Page 1/4" }
        reader.binding.ivForward.performClick()
        reader.binding.ivForward.performClick()
        // Two forward taps from page 1 land on page 3; one backward tap then gives page 2.
        assertEquals("Page 3/4", reader.binding.tvPage.text.toString())
        reader.binding.ivBackward.performClick()
        assertEquals("Page 2/4", reader.binding.tvPage.text.toString())
    }

    @Test
    fun anonymousReaderMeetsTheEditionsLoginWall() {
        val reader = openReader(logInFirst = false)
        // Waits until the restricted layout is shown instead of a page.
        CmsStandIn.idleUntil { reader.binding.clRestricted.root.isShown }
        assertTrue(AppHost.screen(reader).contains("Log in to read the e-edition"))
        assertTrue(reader.binding.clRestricted.tvLogin.isShown)
        // The forward arrow is disabled, so pages cannot be turned behind the wall.
        assertFalse(reader.binding.ivForward.isEnabled)
    }

    @Test
    fun pageSegmentOpensItsArticleOnTheSecondTap() {
        val reader = openReader()
        // A lambda, so each call reads whichever fragment frContainer holds at that moment.
        val page = { reader.supportFragmentManager.findFragmentById(R.id.frContainer) as PageDetailFragment }
        val segments = { AppHost.views(page().binding.flSegments).filterIsInstance<RelativeLayout>() }
        // Each segment is a RelativeLayout under flSegments; the local idleUntil is used because
        // segments draw only after the looper clock moves on.
        idleUntil { segments().size == 3 }
        segments()[0].performClick()
        // The first tap on a segment does not open it; only the second tap on the same segment
        // leads to the article.
        segments()[0].performClick()
        assertEquals(ArticleDetailActivity::class.java, AppHost.follow(reader, 1500).javaClass)
    }

    @Test
    fun shareCropAndPrintActOnThePageShown() {
        val reader = openReader()
        val page = { reader.supportFragmentManager.findFragmentById(R.id.frContainer) as PageDetailFragment }
        // Share, crop and print all act on the page's bitmap, so the test waits until the fragment
        // has one.
        idleUntil { page().getBitmap() != null }
        selectTab(reader, R.string.tab_share) // a reader who is not a subscriber shares and prints the page shown
        // Sharing starts a chooser; its EXTRA_INTENT is the actual send intent.
        // nextStartedActivity also removes it from the queue, so the later check sees only the
        // crop's share.
        val send = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("image/jpeg", send.type)
        // The shared stream must be a Uri whose text ends in .jpg.
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM, android.net.Uri::class.java).toString().endsWith(".jpg"))

        selectTab(reader, R.string.tab_crop)
        // Crop mode shows clCrop and hides the tab bar at the same time.
        assertTrue(reader.binding.clCrop.isShown && !reader.binding.tabLayout.isShown)
        reader.binding.ivDone.performClick()
        // Done opens an AlertDialog whose ivImage shows the cropped bitmap.
        val cropped = ShadowAlertDialog.getLatestAlertDialog().findViewById<ImageView>(R.id.ivImage).drawable as BitmapDrawable
        assertEquals(cropped.bitmap.width, cropped.bitmap.height) // the crop view's first aspect ratio is 1:1
        // The crop dialog's own share button starts a second chooser with a JPEG send intent.
        ShadowAlertDialog.getLatestAlertDialog().findViewById<View>(R.id.bShare).performClick()
        assertEquals("image/jpeg", shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            .getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.type)

        // The dialog is closed and crop mode is cancelled, so the tab bar is back before the print
        // tab is selected.
        ShadowAlertDialog.getLatestAlertDialog().findViewById<View>(R.id.bClose).performClick()
        reader.binding.ivCancel.performClick()
        selectTab(reader, R.string.tab_print) // there is no printer here: the print service says so
        // Only checks that PrintManager logged a message containing "print".
        assertTrue(ShadowLog.getLogsForTag("PrintManager").any { "print" in it.msg })
    }

    private fun selectTab(reader: EEditionPagesActivity, name: Int) {
        // Tabs are matched by their text against the string resource, not by index; first throws
        // if no tab has that name.
        val tabs = reader.binding.tabLayout
        (0 until tabs.tabCount).first { tabs.getTabAt(it)!!.text == reader.getString(name) }.let { tabs.getTabAt(it)!!.select() }
    }
}
