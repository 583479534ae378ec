/*
 * Compares the size of a story's first paragraph before and after the Profile > Text size slider
 * is moved. Both helpers launch a fresh MainActivity, so each reading reflects what is stored at
 * that moment, and a setting kept across starts shows up in the second launch. The story is found
 * by its headline in the home feed and its body by its opening words.
 */
package com.callavia.android.mainactivity.fragment

import android.app.Activity
import android.view.KeyEvent
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import com.callavia.android.AppHost
import com.callavia.android.CmsStandIn
import com.callavia.android.R
import com.callavia.android.articledetail.ArticleDetailActivity
import com.callavia.android.db.Prefs
import com.callavia.android.mainactivity.MainActivity
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Profile > Text size: the slider sets the article body's size, and the setting is kept for later starts
@RunWith(RobolectricTestRunner::class)
class TextSettingFragmentTest {
    /**
     * Opening words of the story's first paragraph, used to find its TextView.
     */
    private val body = "The Callavia City Council voted 6-1 on Monday night"

    @Before
    fun start() {
        CmsStandIn.start()
        Prefs.setOnboardingShown()
    }

    private fun textSettings(): SeekBar {
        val main = AppHost.launch() as MainActivity
        main.findViewById<TabLayout>(R.id.tabLayout).getTabAt(4)!!.select()
        CmsStandIn.idleUntil { main.findViewById<View>(R.id.llTextSettings) != null }
        AppHost.tap(main, "Text size")
        CmsStandIn.idleUntil { main.findViewById<View>(R.id.seekBar) != null }
        return main.findViewById(R.id.seekBar)
    }

    // The size of the story's first paragraph, opened from the home feed as a reader taps it
    private fun bodySize(): Float {
        // A new launch and story each time, so the size follows the stored setting and not the
        // earlier screen.
        val main = AppHost.launch() as MainActivity
        CmsStandIn.idleUntil { AppHost.screen(main).contains("City Council approves riverfront park expansion") }
        AppHost.tap(main, "City Council approves riverfront park expansion")
        val story: Activity = AppHost.follow(main)
        assertEquals(ArticleDetailActivity::class.java, story.javaClass)
        CmsStandIn.idleUntil { AppHost.views(story.window.decorView).any { it is TextView && it.text.startsWith(body) } }
        return AppHost.views(story.window.decorView).filterIsInstance<TextView>().first { it.text.startsWith(body) }.textSize
    }

    @Test
    fun largerTextEnlargesTheStoryAndIsKept() {
        val normal = bodySize()
        val slider = textSettings()
        // The slider starts at step 2 of the range 0 to 4.
        assertEquals(2 to 4, slider.progress to slider.max)
        // Each right-arrow key press moves the slider one step, so two presses take it from 2 to
        // 4, the top.
        repeat(2) { slider.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT)) }

        // A fresh launch opens the slider at step 4, so the change was stored.
        assertEquals(4, textSettings().progress)
        // Step 4 is expected at 19/15 of the step-2 size. For example, a 15 px body would now be
        // 19 px. 0.01 allows for float rounding.
        assertEquals(normal * 19 / 15, bodySize(), 0.01f)
    }
}
