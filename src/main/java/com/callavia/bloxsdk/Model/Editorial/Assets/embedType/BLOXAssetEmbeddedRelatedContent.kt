/*
 * Models an embedded related-content entry, reading its title, its related_type and the "content"
 * array as a list of strings in order.
 */
package com.callavia.bloxsdk.Model.Editorial.Assets.embedType

import com.callavia.bloxsdk.Model.EditorialModel.BLOXAssetEmbeddedContent
import com.callavia.bloxsdk.Model.EditorialModel.BLOXAssetEmbeddedContentType

import java.util.ArrayList

import org.json.JSONObject

class BLOXAssetEmbeddedRelatedContent(data: JSONObject) : BLOXAssetEmbeddedContent(BLOXAssetEmbeddedContentType.RELATED) {
    var title: String?
    var content: ArrayList<String> = arrayListOf()
    var relatedType: String?

    init {
        this.title = data.optString("title")
        val contentArray = data.optJSONArray("content")
            // A missing or empty array leaves content as the initial empty list rather than null.
            if(contentArray != null && contentArray.length() > 0) {
                for (i in 0 until contentArray.length()) {
                    val contentEntry = contentArray.optString(i)
                    content.add(contentEntry)

                }
        }
        this.relatedType = data.optString("related_type")
    }
}
