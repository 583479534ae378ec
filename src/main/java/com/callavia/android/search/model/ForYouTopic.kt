/*
 * Derives a display label and a path-style systemName for a topic, where non-header topics are
 * prefixed with their parent.
 */
package com.callavia.android.search.model

import java.util.Locale

class ForYouTopic(name: String, alternateName: String, val isHeader: Boolean, val parent: String) {
    val name: String
    val label: String
    val systemName: String

    init {
        this.name = name
        // For example, the name "breaking_news" with an empty alternate name gives the label
        // "Breaking news".
        label = if (alternateName.isEmpty() || alternateName == "null") name.substring(0, 1).uppercase(Locale.getDefault()) + name.substring(1).replace("_", " ") else alternateName
        systemName = if (isHeader) name else "$parent/$name"
    }
}
