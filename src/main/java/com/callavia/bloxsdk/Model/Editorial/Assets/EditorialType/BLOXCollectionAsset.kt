/*
 * Builds a collection asset from its JSON in the constructor, after the BLOXAsset constructor has
 * run with the same object. Embedded content is parsed by type the same way as in the article
 * asset. An optional preview image comes next, then two string lists of search and sort rules, an
 * optional start/limit pair from "results", and the collection mode. Every key is optional:
 * absence leaves an empty list, a null object or an empty string.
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

class BLOXCollectionAsset(assetData: JSONObject) : BLOXAsset(assetData) {

    var previewImage: BLOXAssetPreviewImage? = null
    /**
     * Replaced with a fresh list when "content" is an array, otherwise left empty; entries keep
     * the JSON order.
     */
    var content = arrayListOf<BLOXAssetEmbeddedContent>()
    /**
     * This list and sortRules are only appended to, one string per array element, so an absent
     * array leaves them empty.
     */
    var searchRules = arrayListOf<String>()
    var sortRules = arrayListOf<String>()
    /**
     * Stays null unless "results" is a JSON object.
     */
    var results: BLOXCollectionSearchResults? = null
    var collectionMode: String?

    init {
        assetData.optJSONArray("content")?.let { data ->
            this.content = ArrayList()
            data.let {
                for (i in 0 until data.length()) {
                    // getJSONObject throws JSONException for a non-object element, aborting
                    // construction.
                    val stringItem = data.getJSONObject(i)
                    val assetType = stringItem.optString("type")
                    // Unlike the article parser, every type string, including "" from a missing
                    // key, reaches fromValue; only a non-null result is dispatched.
                    val contentType = BLOXAssetEmbeddedContentType.fromValue(assetType)
                    contentType?.let {
                        // Enum values not listed here fall to else and are dropped.
                        when (contentType) {
                            BLOXAssetEmbeddedContentType.PARAGRAPH -> {
                                this.content.add(
                                    BLOXAssetEmbeddedStringContent(
                                        BLOXAssetEmbeddedContentType.PARAGRAPH,
                                        stringItem
                                    )
                                )
                            }
                            BLOXAssetEmbeddedContentType.LIST -> {
                                this.content.add(BLOXAssetEmbeddedList(stringItem))
                            }
                            BLOXAssetEmbeddedContentType.HTML -> {
                                this.content.add(
                                    BLOXAssetEmbeddedHTMLContent(
                                        BLOXAssetEmbeddedContentType.HTML,
                                        stringItem
                                    )
                                )
                            }
                            BLOXAssetEmbeddedContentType.ASSET -> {
                                this.content.add(BLOXAssetEmbeddedAsset(stringItem))
                            }
                            BLOXAssetEmbeddedContentType.RELATED -> {
                                this.content.add(BLOXAssetEmbeddedRelatedContent(stringItem))
                            }
                            else -> {}
                        }
                    }
                }
            }
        }
        val previewImageJSON = assetData.optJSONObject("preview_image")
        previewImageJSON?.let {
            val url = previewImageJSON.optString("url")
            // A missing width or height reads as 0.
            val width = previewImageJSON.optInt("width")
            val height = previewImageJSON.optInt("height")
            this.previewImage = BLOXAssetPreviewImage(url, width, height)
        }
        val search = assetData.optJSONArray("search_rules")
        val sort = assetData.optJSONArray("sort_rules")
        if (search != null) {
            for (i in 0 until search.length()) {
                // Non-string elements are stored as their string form.
                this.searchRules.add(search.optString(i))
            }
        }
        if (sort != null) {
            for (i in 0 until sort.length()) {
                this.sortRules.add(sort.optString(i))
            }
        }


        val resultJSON = assetData.optJSONObject("results")

        resultJSON?.let {
            // Missing values read as 0, so {"limit":10} gives start 0 and limit 10.
            val start = resultJSON.optInt("start")
            val limit = resultJSON.optInt("limit")
            this.results = BLOXCollectionSearchResults(start, limit)
        }

        // Declared nullable, but init assigns an empty string when the key is absent.
        this.collectionMode = assetData.optString("collection_mode")

    }


}
