/*
 * Describes one publication edition; every field defaults to an empty string.
 */
package com.callavia.android.eedition.model

data class Publication(
    val id: String = "",
    val name: String = "",
    val preview: String = "",
    val editionDate: String = ""
)
