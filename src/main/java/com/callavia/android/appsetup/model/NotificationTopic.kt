/*
 * Topic record with an integer userSegment; sections is a Set, so repeated entries collapse.
 */
package com.callavia.android.appsetup.model

data class NotificationTopic(
    val id: String,
    val label: String,
    val description: String,
    val userSegment: Int,
    val sections: Set<String>
)
