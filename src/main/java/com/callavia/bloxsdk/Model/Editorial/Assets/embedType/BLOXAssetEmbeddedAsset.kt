/*
 * Models an asset embedded in another asset's content, reading its title, optional properties,
 * thumbnail URL and any paragraph text that comes with it.
 */
package com.callavia.bloxsdk.Model.Editorial.Assets.embedType

import com.callavia.bloxsdk.Model.Editorial.BLOXAssetRelatedAssetProperties
import com.callavia.bloxsdk.Model.EditorialModel.BLOXAssetEmbeddedContent
import com.callavia.bloxsdk.Model.EditorialModel.BLOXAssetEmbeddedContentType

import java.util.ArrayList

import org.json.JSONObject

class BLOXAssetEmbeddedAsset(data: JSONObject) : BLOXAssetEmbeddedContent(BLOXAssetEmbeddedContentType.ASSET) {
    var title: String?
    var properties: BLOXAssetRelatedAssetProperties? = null
    /**
     * Keeps only PARAGRAPH entries from the nested content, and stays empty when the nested array
     * is missing or empty.
     */
    var content: ArrayList<BLOXAssetEmbeddedStringContent> = arrayListOf()
    var thumbnailUrl: String?


    init {
        this.title = data.optString("title")
        val properties = data.optJSONObject("properties")

        // properties stays null when the JSON has no properties object.
        if(properties != null) {
            this.properties = BLOXAssetRelatedAssetProperties(properties)
        }

        this.thumbnailUrl = data.optString("thumbnail_url")
        val contentArray = data.optJSONArray("content")

        if(contentArray != null && contentArray.length() > 0) {
            val contentList = arrayListOf<BLOXAssetEmbeddedStringContent>()
            for (i in 0 until contentArray.length()) {
                val embeddedContent = contentArray.getJSONObject(i)
                val embeddedContentType = embeddedContent.optString("type")

                if (embeddedContentType != null) {
                    val embeddedContentTypeEnum =
                        BLOXAssetEmbeddedContentType.fromValue(embeddedContentType)

                    // Every other type, including ones fromValue cannot map, is silently dropped,
                    // so a nested array of [paragraph, html, paragraph] yields two entries.
                    if (embeddedContentTypeEnum == BLOXAssetEmbeddedContentType.PARAGRAPH) {
                        // The type string is resolved again here and passed on as the entry's
                        // type.
                        contentList.add(BLOXAssetEmbeddedStringContent(BLOXAssetEmbeddedContentType.fromValue(
                            embeddedContentType)!!, embeddedContent))
                    }

                }
            }
            content = contentList
        }
    }

}
