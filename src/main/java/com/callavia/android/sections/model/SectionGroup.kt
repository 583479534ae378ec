/*
 * Groups topics under an id, title and icon. getAllSections flattens one level, putting each topic
 * before its direct subsections.
 */
package com.callavia.android.sections.model

data class SectionGroup(
    val id: String,
    val title: String,
    val icon: String,
    val sections: List<SectionTopic>
) {
    fun getAllSections(): List<SectionTopic> {
        val allSections = mutableListOf<SectionTopic>()
        for (section in sections) {
            allSections.add(section)
            allSections.addAll(section.subsections)
        }
        return allSections
    }
}
