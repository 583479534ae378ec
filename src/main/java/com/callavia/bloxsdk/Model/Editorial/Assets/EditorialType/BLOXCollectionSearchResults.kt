/*
 * Holds the start and limit values read from a collection's "results" object.
 */
package com.callavia.bloxsdk.Model.Editorial.Assets.EditorialType

data class BLOXCollectionSearchResults(
    val start: Int,
    val limit: Int
) {}
