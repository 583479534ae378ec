/*
 * Declares suspending calls for registering or replacing a Firebase messaging token, reading it,
 * and listing, joining or leaving notification topics by ID.
 */
package com.callavia.android.mainactivity.repository

import com.callavia.android.appsetup.model.NotificationTopic

interface NotificationRepository {
    suspend fun registerFirebaseToken(token: String): Boolean

    suspend fun updateFirebaseToken(oldToken: String, newToken: String): Boolean

    suspend fun getFirebaseToken(): String

    suspend fun getSubscribedTopics(token: String): List<NotificationTopic>

    suspend fun subscribe(token: String, topicId: String): Boolean

    suspend fun unsubscribe(token: String, topicId: String): Boolean
}
