/*
 * Builds a link asset model by storing the embedded content entries of the asset JSON, on top of
 * what BLOXAsset reads from the same object. Each element of the optional "content" array is
 * mapped by its "type" string to a matching embedded-content class and appended in array order.
 */
package com.callavia.bloxsdk.Model.Editorial.Assets.EditorialType

import com.callavia.bloxsdk.Model.Editorial.Asset.BLOXAsset
import com.callavia.bloxsdk.Model.Editorial.Assets.embedType.BLOXAssetEmbeddedAsset
import com.callavia.bloxsdk.Model.Editorial.Assets.embedType.BLOXAssetEmbeddedList
import com.callavia.bloxsdk.Model.Editorial.Assets.embedType.BLOXAssetEmbeddedRelatedContent
import com.callavia.bloxsdk.Model.Editorial.Assets.embedType.BLOXAssetEmbeddedStringContent
import com.callavia.bloxsdk.Model.EditorialModel.BLOXAssetEmbeddedContent
import com.callavia.bloxsdk.Model.EditorialModel.BLOXAssetEmbeddedContentType

import java.util.ArrayList

import org.json.JSONObject

class BLOXLinkAsset(assetData: JSONObject) : BLOXAsset(assetData) {
    /**
     * Left as an empty list unless "content" has at least one element. When it does, it is
     * replaced by the newly built list after the loop.
     */
    var content: ArrayList<BLOXAssetEmbeddedContent> = arrayListOf()

    init {
        /*
        We don't do much in the Link Asset, we just store the different types of content
         */
        val contentArray = assetData.optJSONArray("content")
        if (contentArray != null && contentArray.length() > 0) {

            var contentList: ArrayList<BLOXAssetEmbeddedContent> = arrayListOf()

            for (i in 0 until contentArray.length()) {
                // A non-object element makes getJSONObject throw a JSONException, so one bad entry
                // stops the whole asset from being built.
                val embeddedContent = contentArray.getJSONObject(i)
                val embeddedContentTypeString = embeddedContent.optString("type")
                val embeddedContentType = BLOXAssetEmbeddedContentType.fromValue(embeddedContentTypeString)
                // Unrecognised type strings map to null and are skipped without leaving a
                // placeholder. For example, entries [paragraph, unknown, list] give a two-item
                // list with the list at index 1, so positions need not match the JSON indexes.
                if(embeddedContentType != null) {
                    when(embeddedContentType) {
                        BLOXAssetEmbeddedContentType.PARAGRAPH -> { contentList.add(
                            BLOXAssetEmbeddedStringContent(
                            BLOXAssetEmbeddedContentType.PARAGRAPH ,embeddedContent)
                            )
                        }
                        BLOXAssetEmbeddedContentType.LIST -> contentList.add(BLOXAssetEmbeddedList(embeddedContent))
                        BLOXAssetEmbeddedContentType.HTML -> {
                            contentList.add(
                                BLOXAssetEmbeddedStringContent(
                                    BLOXAssetEmbeddedContentType.HTML ,embeddedContent))
                        }
                        BLOXAssetEmbeddedContentType.ASSET -> contentList.add(BLOXAssetEmbeddedAsset(embeddedContent))
                        BLOXAssetEmbeddedContentType.RELATED -> contentList.add(BLOXAssetEmbeddedRelatedContent(embeddedContent))
                    }
                }

            }
            content = contentList
        }
    }
}
