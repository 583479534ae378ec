package com.callavia.android.utilities

import android.app.Activity
import android.content.Intent
import androidx.test.platform.app.InstrumentationRegistry
import com.callavia.android.AppHost
import com.callavia.android.CmsStandIn
import com.callavia.android.base.DialogSimpleMessage
import com.callavia.android.db.Prefs
import com.callavia.android.mainactivity.MainActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment

// The config's rate prompt shows once its triggers are met (a story read, 3 days after install), the update prompt on app open
@RunWith(RobolectricTestRunner::class)
class PromptUtilTest {
    private val instrumentation get() = InstrumentationRegistry.getInstrumentation()

    @Before
    fun start() {
        CmsStandIn.start()
        Prefs.setOnboardingShown()
    }

    /**
     * Only added fragments count, so a dismissed dialog still listed by the manager is not taken
     * as shown.
     */
    private fun prompts(main: MainActivity) = AppHost.dialogs(main.supportFragmentManager).filterIsInstance<DialogSimpleMessage>()
        .filter { it.isAdded }.map { it.binding.tvHeader.text.toString() }

    // A reader opens the first story of the home feed and comes back, the activities going through their lifecycle in order
    private fun readStory(main: MainActivity) {
        CmsStandIn.idleUntil { AppHost.screen(main).contains("City Council approves riverfront park expansion") }
        AppHost.tap(main, "City Council approves riverfront park expansion")
        val story: Activity = AppHost.follow(main, 1500)
        // These steps follow the lifecycle order of a real return: main pauses, the story finishes
        // and pauses, main resumes, then the story is destroyed. Main's resume is where the read
        // can count.
        instrumentation.callActivityOnPause(main)
        story.finish()
        instrumentation.callActivityOnPause(story)
        instrumentation.callActivityOnResume(main)
        instrumentation.callActivityOnDestroy(story)
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    @Test
    fun ratePromptWaitsForAStoryReadAfterThreeDays() {
        val main = AppHost.launch() as MainActivity
        readStory(main)
        assertEquals(emptyList<String>(), prompts(main))

        // three days on: the install date the app recorded, as it stands by then
        val installed = Prefs.getPromptInstallDate("review-2025") - Duration.ofDays(3).toMillis()
        RuntimeEnvironment.getApplication().getSharedPreferences("app_prefs", 0).edit().putLong("prompt_install_date_review-2025", installed).commit()
        val later = AppHost.launch() as MainActivity
        assertEquals(emptyList<String>(), prompts(later)) // an app open is not its trigger
        readStory(later)
        assertEquals(listOf("Enjoying The Callavia Daily?"), prompts(later))
    }

    @Test
    fun updatePromptOnAppOpenWhenTheConfigWantsANewerVersion() {
        // Profile version 7's config asks for a newer app version than this build.
        Prefs.setSelectedAppManVersion(7)
        val main = AppHost.launch() as MainActivity
        val update = AppHost.dialogs(main.supportFragmentManager).filterIsInstance<DialogSimpleMessage>().single()
        assertEquals("Update available", update.binding.tvHeader.text.toString())

        AppHost.tap(main, "Update")
        val store = shadowOf(main).nextStartedActivity
        // The update button opens the Play Store page for this app's own package.
        assertEquals(Intent.ACTION_VIEW to "market://details?id=${main.packageName}", store.action to store.dataString)
    }
}
