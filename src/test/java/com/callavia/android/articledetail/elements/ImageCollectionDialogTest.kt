/*
 * Drives the app from launch to an image collection's detail screen and checks the three children
 * its view model loads. It then opens the gallery dialog from the first thumbnail, pages to the
 * last image, and recreates the activity to see the gallery close. openFromHome scrolls the home
 * feed one row at a time until the title shows, then taps it. Waits go through
 * CmsStandIn.idleUntil and AppHost.follow.
 */
package com.callavia.android.articledetail.elements

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.callavia.android.AppHost
import com.callavia.android.CmsStandIn
import com.callavia.android.R
import com.callavia.android.articledetail.ArticleDetailActivity
import com.callavia.android.articledetail.ArticleDetailViewModel
import com.callavia.android.articledetail.adapters.ImageCollectionAdapter
import com.callavia.android.db.Prefs
import com.callavia.android.mainactivity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The home Photos card opens the image collection with its pictures; a picture opens the full-screen gallery, which pages
@RunWith(RobolectricTestRunner::class)
class ImageCollectionDialogTest {

    @Before
    fun startStandIn() = CmsStandIn.start()

    @Test
    fun collectionListsItsImagesAndTheGalleryPagesThroughThem() {
        val collection = openFromHome("Photos: Riverfront festival weekend")
        // A provider scoped to the activity's ViewModelStore returns the instance already stored
        // there for this class, if there is one.
        val viewModel = ViewModelProvider(collection)[ArticleDetailViewModel::class.java]
        // Waits for all three children before the titles are read.
        CmsStandIn.idleUntil { viewModel.children.value?.size == 3 }
        assertEquals(listOf("Dragon boat race", "Food truck row", "Main stage at dusk"), viewModel.children.value!!.map { it.title })

        // The image list is a RecyclerView nested in the content list, found by its id among all
        // descendant views.
        val images = AppHost.views(collection.binding.rvContent).filterIsInstance<RecyclerView>().first { it.id == R.id.rvImageCollection }
        (images.findViewHolderForAdapterPosition(0) as ImageCollectionAdapter.ImageHolder).binding.ivThumb.performClick()
        CmsStandIn.idleUntil { AppHost.dialogs(collection.supportFragmentManager).isNotEmpty() }
        val gallery = AppHost.dialogs(collection.supportFragmentManager).single() as ImageCollectionDialog
        // The dialog's binding exists only after onViewCreated, so the test waits for its view
        // first.
        CmsStandIn.idleUntil { gallery.view != null }
        // The first thumbnail is position 0, hence 1/3.
        assertEquals("1/3", gallery.binding.tvCount.text.toString())
        // Jumping to the last page fires onPageSelected, which rewrites the count and the byline.
        gallery.binding.vpImages.currentItem = 2
        CmsStandIn.idleUntil { gallery.binding.tvCount.text.toString() == "3/3" }
        assertEquals("Omar Haddad, Staff Photographer", gallery.binding.tvByline.text.toString())

        // recreated by the system, the gallery has no images to page through and closes
        val recreated = AppHost.recreate(collection)
        // A short follow lets the restored dialog run onViewCreated, find no items and dismiss
        // itself.
        AppHost.follow(recreated, 500)
        assertTrue(AppHost.dialogs((recreated as ArticleDetailActivity).supportFragmentManager).none { it is ImageCollectionDialog })
    }

    // The home feed scrolled as a user would until the card of that title shows, then tapped
    private fun openFromHome(title: String): ArticleDetailActivity {
        Prefs.setOnboardingShown()
        val main = AppHost.launch() as MainActivity
        val feed = main.findViewById<RecyclerView>(R.id.rvBlocks)
        // Scrolling one position at a time binds each row in turn; the loop stops at the first
        // screen holding a text that equals the title.
        for (position in 0 until feed.adapter!!.itemCount) {
            feed.scrollToPosition(position)
            AppHost.follow(main, 200)
            if (texts(main).any { it.text.toString() == title }) break
        }
        // Runs even if the loop ended without a match, in which case first inside tap throws.
        tap(main, title)
        return AppHost.follow(main, 1500) as ArticleDetailActivity
    }

    private fun texts(activity: Activity) = AppHost.views(activity.window.decorView).filterIsInstance<TextView>()

    private fun tap(activity: Activity, text: String) {
        var view: View? = texts(activity).first { it.text.toString() == text }
        // Climbs from the text to the nearest ancestor with a click listener, such as its card.
        while (!view!!.hasOnClickListeners()) view = view.parent as View
        view.performClick()
    }
}
