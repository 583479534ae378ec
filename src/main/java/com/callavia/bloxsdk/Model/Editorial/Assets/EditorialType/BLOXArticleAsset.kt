/*
 * Builds an article asset from its JSON once, in the constructor, after the BLOXAsset constructor
 * has run with the same JSONObject. The "content" array becomes typed embedded-content objects,
 * chosen by each item's "type". An optional preview image and four text fields are read next. The
 * "related_content" array becomes BLOXAssetRelatedContent values. Missing keys leave empty lists,
 * a null preview image or empty strings.
 */
package com.callavia.bloxsdk.Model.Editorial.Assets.EditorialType

import com.callavia.bloxsdk.Model.Editorial.Asset.BLOXAsset
import com.callavia.bloxsdk.Model.Editorial.Assets.embedType.BLOXAssetEmbeddedAsset
import com.callavia.bloxsdk.Model.Editorial.Assets.embedType.BLOXAssetEmbeddedHTMLContent
import com.callavia.bloxsdk.Model.Editorial.Assets.embedType.BLOXAssetEmbeddedList
import com.callavia.bloxsdk.Model.Editorial.Assets.embedType.BLOXAssetEmbeddedRelatedContent
import com.callavia.bloxsdk.Model.Editorial.Assets.embedType.BLOXAssetEmbeddedStringContent
import com.callavia.bloxsdk.Model.Editorial.BLOXAssetPreviewImage
import com.callavia.bloxsdk.Model.EditorialModel.BLOXAssetEmbeddedContent
import com.callavia.bloxsdk.Model.EditorialModel.BLOXAssetEmbeddedContentType

import java.util.ArrayList

import org.json.JSONObject

class BLOXArticleAsset(assetData: JSONObject) : BLOXAsset(assetData) {

    /**
     * Replaced with a fresh list when "content" is an array, otherwise left empty; entries keep
     * the JSON array's order.
     */
    var content = arrayListOf<BLOXAssetEmbeddedContent>()
    /**
     * Replaced at the end of init by a list holding one entry per related_content object.
     */
    var relatedContent = arrayListOf<BLOXAssetRelatedContent>()
    var previewImage: BLOXAssetPreviewImage? = null
    /**
     * This and the next three fields are nullable, but init always assigns optString's result, so
     * an absent key leaves an empty string, not null.
     */
    var subheadline: String?
    var hammer: String?
    var kicker: String?
    var tagline: String?

    init {

        assetData.optJSONArray("content")?.let { data ->
            this.content = ArrayList()
            data.let {
                for (i in 0 until data.length()) {
                    // getJSONObject throws JSONException if an element is not an object, which
                    // aborts construction of the whole asset.
                    val stringItem = data.getJSONObject(i)
                    val assetType = stringItem.optString("type")
                    // An item with no "type" key yields "" and is skipped without calling
                    // fromValue.
                    if (assetType.isNotEmpty()) {
                        val contentType = BLOXAssetEmbeddedContentType.fromValue(assetType)
                        // Type strings fromValue cannot map, and enum values the when does not
                        // list, are dropped silently.
                        contentType?.let {
                            when (contentType) {
                                BLOXAssetEmbeddedContentType.PARAGRAPH -> {
                                    content.add(
                                        BLOXAssetEmbeddedStringContent(
                                            BLOXAssetEmbeddedContentType.PARAGRAPH, stringItem
                                        )
                                    )
                                }
                                BLOXAssetEmbeddedContentType.LIST -> {
                                    content.add(BLOXAssetEmbeddedList(stringItem))
                                }
                                BLOXAssetEmbeddedContentType.HTML -> {
                                    content.add(
                                        BLOXAssetEmbeddedHTMLContent(
                                            BLOXAssetEmbeddedContentType.HTML, stringItem
                                        )
                                    )
                                }
                                BLOXAssetEmbeddedContentType.ASSET -> {
                                    content.add(BLOXAssetEmbeddedAsset(stringItem))
                                }
                                BLOXAssetEmbeddedContentType.RELATED -> {
                                    content.add(BLOXAssetEmbeddedRelatedContent(stringItem))
                                }
                                else -> {}
                            }
                        }
                    }
                }
            }
        }
        val previewImageObject = assetData.optJSONObject("preview_image")
        if (previewImageObject != null) {
            val url = previewImageObject.optString("url")
            // optInt returns 0 for a missing width or height, so a preview object holding only
            // "url" gives a 0×0 image.
            val width = previewImageObject.optInt("width")
            val height = previewImageObject.optInt("height")
            previewImage = BLOXAssetPreviewImage(url, width, height)
        }
        this.subheadline = assetData.optString("subheadline")
        this.hammer = assetData.optString("hammer")
        this.kicker = assetData.optString("kicker")
        this.tagline = assetData.optString("tagline")
        val relatedContentArray = arrayListOf<BLOXAssetRelatedContent>()
        val relatedContentJSON = assetData.optJSONArray("related_content")
        if (relatedContentJSON != null && relatedContentJSON.length() > 0) {
            for (i in 0 until relatedContentJSON.length()) {
                val relatedAsset = relatedContentJSON.getJSONObject(i)
                // This local list shadows the content property; inside this loop, content means
                // the current related item's strings.
                val content = arrayListOf<String>()
                val contentArray = relatedAsset.optJSONArray("content")
                if (contentArray != null) {
                    for (j in 0 until contentArray.length()) {
                        content.add(contentArray.optString(j))
                    }
                }
                val id = relatedAsset.optString("id")
                // An item without "inline" counts as not inline.
                val inline = relatedAsset.optBoolean("inline", false)
                val style = relatedAsset.optString("style")
                val title = relatedAsset.optString("title")
                val type = relatedAsset.optString("type")
                relatedContentArray.add(
                    BLOXAssetRelatedContent(
                        id, inline, style, title, content, type
                    )
                )
            }
        }
        // Assigned only after the loop finishes; an absent or empty array leaves an empty list.
        this.relatedContent = relatedContentArray

    }


}
