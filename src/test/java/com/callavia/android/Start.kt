package com.callavia.android

import com.callavia.android.onboarding.OnboardingActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The start (README): the stand-in server, then the manifest's launcher under Robolectric until the app
// settles; prints what is on screen. On a first start it skips through onboarding as a user would and prints
// the main screen too. Run by `mvn -B test -Dtest=Start`, not part of the test run.
@RunWith(RobolectricTestRunner::class)
class Start {
    @Test
    fun start() {
        CmsStandIn.start()
        var top = AppHost.launch()
        println(AppHost.screen(top))
        // Skips until onboarding is no longer on top; the 1500 ms window keeps each wait short.
        while (top is OnboardingActivity) {
            // Taps by the button's own text, so a change of label does not matter.
            AppHost.tap(top, top.binding.bSkip.text.toString())
            top = AppHost.follow(top, 1500)
        }
        println(AppHost.screen(top))
    }
}
