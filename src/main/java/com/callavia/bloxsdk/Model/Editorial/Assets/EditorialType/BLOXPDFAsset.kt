/*
 * Reads a PDF asset's content text, optional preview image and resource URL from the asset JSON
 * during construction, after BLOXAsset has processed it.
 */
package com.callavia.bloxsdk.Model.Editorial.Assets.EditorialType

import com.callavia.bloxsdk.Model.Editorial.Asset.BLOXAsset
import com.callavia.bloxsdk.Model.Editorial.BLOXAssetPreviewImage

import org.json.JSONObject

class BLOXPDFAsset(assetData: JSONObject) : BLOXAsset(assetData) {
    var content: String?
    var previewImage: BLOXAssetPreviewImage?
    var resourceUrl: String?

    init {
        this.content = assetData.optString("content")
        val previewImageData = assetData.optJSONObject("preview_image")

        // Without a preview_image object the preview stays null. With one, a missing width or
        // height defaults to 0 through optInt.
        if (previewImageData != null) {
            val url = previewImageData.optString("url")
            val width = previewImageData.optInt("width")
            val height = previewImageData.optInt("height")

            this.previewImage = BLOXAssetPreviewImage(url,width,height)
        } else {
            this.previewImage = null
        }

        this.resourceUrl = assetData.optString("resource_url")
    }
}
