package com.callavia.bloxsdk.Model.EditorialModel

/**
 * Maps the key strings of embedded content kinds to enum values.
 */
enum class BLOXAssetEmbeddedContentType(val key: String) {
    PARAGRAPH("para"),
    LIST("list"),
    HTML("html"),
    ASSET("asset"),
    RELATED("related");

    companion object {
        private val lookup = values().associateBy { it.key }
        /**
         * Matching is exact: "PARA" or an unknown key gives null.
         */
        fun fromValue(value: String): BLOXAssetEmbeddedContentType? = lookup[value]
    }
}
