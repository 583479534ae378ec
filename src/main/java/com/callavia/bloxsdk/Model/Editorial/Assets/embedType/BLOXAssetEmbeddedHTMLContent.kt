/*
 * Holds the "content" string of one embedded entry, tagged with whichever embedded-content type
 * the caller passes in.
 */
package com.callavia.bloxsdk.Model.Editorial.Assets.embedType

import com.callavia.bloxsdk.Model.EditorialModel.BLOXAssetEmbeddedContent
import com.callavia.bloxsdk.Model.EditorialModel.BLOXAssetEmbeddedContentType

import org.json.JSONObject

class BLOXAssetEmbeddedHTMLContent(type: BLOXAssetEmbeddedContentType, data: JSONObject) : BLOXAssetEmbeddedContent(type) {
    val content: String

    init {
        this.content = data.optString("content")
    }
}
