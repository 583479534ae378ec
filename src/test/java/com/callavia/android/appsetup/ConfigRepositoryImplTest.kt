package com.callavia.android.appsetup

import com.android.volley.VolleyError
import com.android.volley.toolbox.Volley
import com.callavia.android.CmsStandIn
import com.callavia.android.appsetup.config.NavigationConfig
import com.callavia.android.db.Prefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// The site's profile config as the app loads it (Volley, app/config) and reads it (the config parsers)
@RunWith(RobolectricTestRunner::class)
class ConfigRepositoryImplTest {
    private val repository = ConfigRepositoryImpl(Volley.newRequestQueue(RuntimeEnvironment.getApplication()))

    @Before
    fun startStandIn() = CmsStandIn.start()

    @Test
    fun profileConfigGivesTheTabsInTheReadingPreferenceOrder() {
        // Profile 0 is fetched on the main looper, and getOrThrow turns any failure into a test
        // error. Clearing NavigationConfig before getTabs lets the tabs come from this reply.
        Prefs.profileConfig = CmsStandIn.call { repository.getProfile(0) }.getOrThrow()
        NavigationConfig.clearData()

        assertEquals(listOf("Home", "Sections", "For You", "E-Edition", "Profile"), NavigationConfig.getTabs().map { it.title })
        // The e-edition preference moves E-Edition to the front, and the other tabs keep their
        // order.
        Prefs.isEEdition = true
        assertEquals(listOf("E-Edition", "Home", "Sections", "For You", "Profile"), NavigationConfig.getTabs().map { it.title })
    }

    @Test
    fun failedRequestReachesTheCallerAsAVolleyError() {
        val error = CmsStandIn.call { repository.getSectionFeed("https://news.example/nowapp/no-such-section.json") }.exceptionOrNull()
        assertTrue(error is VolleyError)
    }
}
