/*
 * Describes an ad unit override keyed by keywords and sections with an interval; other fields
 * default to empty or false.
 */
package com.callavia.android.appsetup.model

data class AdUnitOverride(
    val keywords: String,
    val sections: String,
    val interval: Int,
    val adUnit: String = "",
    val stickyAdUnit: String = "",
    val inlineAdUnit: String = "",
    val frequencyType: String = "",
    val macroParameters: String = "",
    val provideMetadata: Boolean = false
)
