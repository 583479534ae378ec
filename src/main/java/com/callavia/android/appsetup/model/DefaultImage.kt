/*
 * Holds three required image strings, keyed lg, md and sm.
 */
package com.callavia.android.appsetup.model

data class DefaultImage(
    val lg: String,
    val md: String,
    val sm: String
)
