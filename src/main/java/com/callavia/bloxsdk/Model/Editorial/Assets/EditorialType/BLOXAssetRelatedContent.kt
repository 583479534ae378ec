/*
 * Immutable value for one related_content entry; content defaults to an empty list.
 */
package com.callavia.bloxsdk.Model.Editorial.Assets.EditorialType

import java.util.ArrayList

data class BLOXAssetRelatedContent(
    val id: String,
    val inline: Boolean,
    val style: String,
    val title: String,
    val content: ArrayList<String> = arrayListOf<String>(),
    val type: String
) {}
