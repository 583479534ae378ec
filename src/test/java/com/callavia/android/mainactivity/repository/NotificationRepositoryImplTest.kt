/*
 * Calls NotificationRepositoryImpl against CmsStandIn in this order: register a token, read its
 * topics, subscribe it to one, and read again. Each call goes through CmsStandIn.call with
 * getOrThrow, so any failed request fails the test.
 */
package com.callavia.android.mainactivity.repository

import com.android.volley.toolbox.Volley
import com.callavia.android.CmsStandIn
import com.callavia.android.appsetup.model.NotificationTopic
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// Push topics as NotificationViewModel drives them: register the token, read its topics, subscribe one
@RunWith(RobolectricTestRunner::class)
class NotificationRepositoryImplTest {
    private val repository = NotificationRepositoryImpl(Volley.newRequestQueue(RuntimeEnvironment.getApplication()))

    @Before
    fun startStandIn() = CmsStandIn.start()

    @Test
    fun subscribedTopicIsListedForTheToken() {
        CmsStandIn.call { repository.registerFirebaseToken("fcm-token-1") }.getOrThrow()
        val before = CmsStandIn.call { repository.getSubscribedTopics("fcm-token-1") }.getOrThrow()
        CmsStandIn.call { repository.subscribe("fcm-token-1", "local") }.getOrThrow()
        val after = CmsStandIn.call { repository.getSubscribedTopics("fcm-token-1") }.getOrThrow()

        // A token that has just been registered has no topics.
        assertEquals(emptyList<NotificationTopic>(), before)
        val local = after.single()
        assertEquals("local" to "Local News", local.id to local.label)
        // The topic also carries its section ids, compared as a set.
        assertEquals(setOf("local", "local/schools", "local/business"), local.sections)
    }
}
