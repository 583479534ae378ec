package com.callavia.android.appsetup

import android.content.Intent
import com.callavia.android.CmsStandIn
import com.callavia.android.onboarding.OnboardingActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// J01: the manifest's launcher loads the site's profile config from the stand-in and routes on
@RunWith(RobolectricTestRunner::class)
class AppSetupActivityTest {

    @Before
    fun startStandIn() = CmsStandIn.start()

    @Test
    fun launcherLoadsTheConfigAndOpensOnboarding() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(AppSetupActivity::class.java, launch).setup().get()
        var next: Intent? = null
        CmsStandIn.idleUntil { next = shadowOf(activity).nextStartedActivity ?: next; next != null }

        assertEquals(OnboardingActivity::class.java.name, next!!.component!!.className)
    }
}
