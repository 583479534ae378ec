/*
 * Reads a video asset's JSON into typed fields on top of the base asset's own parsing, and builds
 * the nested preview image and video metadata objects from their sub-objects.
 */
package com.callavia.bloxsdk.Model.Editorial

import com.callavia.bloxsdk.Model.Editorial.Asset.BLOXAsset

import org.json.JSONObject

class BLOXVideoAsset(assetData: JSONObject) : BLOXAsset(assetData) {

    var content: String?
    var previewImage: BLOXAssetPreviewImage
    var resourceUrl: String?
    var screenshotUrl: String?
    var videoMetadata: BLOXVideoMetadata

    init {

        // opt with a safe cast gives null when the key is missing, holds JSON null or holds a
        // non-string value.
        content = assetData.opt("content") as? String
        // getJSONObject throws JSONException if preview_image is absent or is not an object, which
        // aborts construction.
        val previewImageObject = assetData.getJSONObject("preview_image")
        // optString and optInt fall back to defaults instead of throwing on missing keys.
        val url = previewImageObject.optString("url")
        val width = previewImageObject.optInt("width")
        val height = previewImageObject.optInt("height")
        previewImage = BLOXAssetPreviewImage(url, width, height)
        resourceUrl = assetData.opt("resource_url") as? String
        screenshotUrl = assetData.opt("screenshot_url") as? String
        // video_metadata is required in the same way as preview_image.
        val videoMetaObject = assetData.getJSONObject("video_metadata")
        val type = videoMetaObject.optString("type")
        val id = videoMetaObject.optString("id")
        videoMetadata = BLOXVideoMetadata(type, id)
    }
}
