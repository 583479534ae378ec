/*
 * Builds list-type embedded content from a JSON object by copying each entry of its "content"
 * array into items as a string and resolving its "format" text to a list type.
 */
package com.callavia.bloxsdk.Model.Editorial.Assets.embedType

import com.callavia.bloxsdk.Model.EditorialModel.BLOXAssetEmbeddedContent
import com.callavia.bloxsdk.Model.EditorialModel.BLOXAssetEmbeddedContentType
import com.callavia.bloxsdk.Model.EditorialModel.BLOXAssetListType

import java.util.ArrayList

import org.json.JSONObject

class BLOXAssetEmbeddedList(data: JSONObject) : BLOXAssetEmbeddedContent(BLOXAssetEmbeddedContentType.LIST) {
    var items: ArrayList<String> = arrayListOf()
    val format: BLOXAssetListType
    init {
        val contentArray = data.optJSONArray("content")
        // A missing or empty "content" array leaves items empty.
        if(contentArray != null && contentArray.length() > 0) {
            for (i in 0 until contentArray.length()) {
                // Entries that are not strings are stored in their text form.
                val contentItem = contentArray.optString(i)
                items.add(contentItem)
            }
        }
        // This text must exactly match an enum constant name, including letter case.
        val formatString = data.optString("format")
        /*
        A missing or unknown format is read as an unordered list.
         */
        this.format = BLOXAssetListType.values().firstOrNull { it.name == formatString } ?: BLOXAssetListType.unordered
    }

}
