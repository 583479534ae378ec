/*
 * Maps asset type keys from JSON to enum constants, and throws on any key it does not know.
 */
package com.callavia.bloxsdk.Model.Editorial

enum class BLOXAssetType(val key: String) {
    ARTICLE("article"),
    VIDEO("video"),
    IMAGE("image"),
    COLLECTION("collection"),
    AUDIO("audio"),
    HTML("html"),
    LINK("link"),
    PDF("pdf"),
    POLL("poll"),
    YOUTUBE("youtube"),
    TABLE("table");

    companion object {
        /**
         * Built once from every constant, so a lookup is a single map read; if two keys were
         * equal, the later constant would win.
         */
        private val lookup = BLOXAssetType.values().associateBy { it.key }
        /**
         * Matching is case-sensitive, so "Video" throws rather than resolving to VIDEO.
         */
        fun fromValue(value: String): BLOXAssetType = lookup[value] ?: throw IllegalArgumentException("No TaskAction with value $value")
    }
}
