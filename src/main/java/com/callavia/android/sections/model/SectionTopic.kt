/*
 * Models a section topic with nested subtopics; equality and hashing use only title, id and url.
 */
package com.callavia.android.sections.model

import java.io.Serializable

data class SectionTopic(
    val id: String = "",
    val title: String = "",
    var icon: String = "",
    val url: String = "",
    val type: String = "",
    val subsections: List<SectionTopic> = listOf(),
    val isSubsection: Boolean = false
) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as SectionTopic
        // Icon, type, subsections and isSubsection are ignored, so topics differing only there
        // compare equal.
        return title == other.title && id == other.id && url == other.url
    }

    override fun hashCode(): Int {
        // Hashes the same three fields that equals compares, so equal topics share a hash.
        var result = title.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + url.hashCode()
        return result
    }
}
