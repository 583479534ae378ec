/*
 * Builds an image asset model from one asset JSON object, after BLOXAsset has read the same
 * object. The init block turns each entry of the optional "content" array into a typed
 * embedded-content object, chosen by the entry's "type" string. It then reads the optional preview
 * image and the resource and hires URL strings.
 */
package com.callavia.bloxsdk.Model.Editorial.Assets.EditorialType

import com.callavia.bloxsdk.Model.Editorial.Asset.BLOXAsset
import com.callavia.bloxsdk.Model.Editorial.Assets.embedType.BLOXAssetEmbeddedAsset
import com.callavia.bloxsdk.Model.Editorial.Assets.embedType.BLOXAssetEmbeddedList
import com.callavia.bloxsdk.Model.Editorial.Assets.embedType.BLOXAssetEmbeddedRelatedContent
import com.callavia.bloxsdk.Model.Editorial.Assets.embedType.BLOXAssetEmbeddedStringContent
import com.callavia.bloxsdk.Model.Editorial.BLOXAssetPreviewImage
import com.callavia.bloxsdk.Model.EditorialModel.BLOXAssetEmbeddedContent
import com.callavia.bloxsdk.Model.EditorialModel.BLOXAssetEmbeddedContentType

import java.util.ArrayList

import org.json.JSONObject

class BLOXImageAsset(assetData: JSONObject) : BLOXAsset(assetData) {
    /**
     * Stays an empty list when "content" is missing or empty. Otherwise it holds the converted
     * entries in array order, with unrecognised types left out.
     */
    var content: ArrayList<BLOXAssetEmbeddedContent> = arrayListOf()
    var previewImage: BLOXAssetPreviewImage? = null
    var resourceUrl: String?
    var hiresUrl: String?


    init {
        val contentArray = assetData.optJSONArray("content")
        var contentList: ArrayList<BLOXAssetEmbeddedContent> = arrayListOf()

        if (contentArray != null && contentArray.length() > 0) {
            for (i in 0 until contentArray.length()) {
                // getJSONObject throws a JSONException if an element is not an object, and that
                // ends the whole constructor.
                val embeddedContent = contentArray.getJSONObject(i)
                val embeddedContentTypeString = embeddedContent.optString("type")
                val embeddedContentType = BLOXAssetEmbeddedContentType.fromValue(embeddedContentTypeString)
                when(embeddedContentType) {
                    BLOXAssetEmbeddedContentType.PARAGRAPH -> {
                        contentList.add(BLOXAssetEmbeddedStringContent(BLOXAssetEmbeddedContentType.PARAGRAPH ,embeddedContent))
                    }
                    BLOXAssetEmbeddedContentType.LIST -> contentList.add(BLOXAssetEmbeddedList(embeddedContent))

                    BLOXAssetEmbeddedContentType.HTML -> {
                        contentList.add(BLOXAssetEmbeddedStringContent(BLOXAssetEmbeddedContentType.HTML ,embeddedContent))
                    }
                    BLOXAssetEmbeddedContentType.ASSET -> contentList.add(BLOXAssetEmbeddedAsset(embeddedContent))

                    BLOXAssetEmbeddedContentType.RELATED -> contentList.add(BLOXAssetEmbeddedRelatedContent(embeddedContent))
                    // Types that fromValue cannot map come back as null and are dropped, so three
                    // entries with one unknown type give a two-item list.
                    null -> {
                    }
                }

                // Assigned on every pass, so after the loop content refers to the finished list.
                this.content = contentList
            }
        }
        val previewImageJSON = assetData.optJSONObject("preview_image")
        previewImageJSON?.let { previewImage ->

            val url = previewImage.optString("url")
            // optInt falls back to 0, so a preview_image with only url and width ends up with
            // height 0.
            val width = previewImage.optInt("width")
            val height = previewImage.optInt("height")

            this.previewImage = BLOXAssetPreviewImage(url,width,height)
        }

        this.resourceUrl = assetData.optString("resource_url")
        this.hiresUrl = assetData.optString("hires_url")
    }
}
