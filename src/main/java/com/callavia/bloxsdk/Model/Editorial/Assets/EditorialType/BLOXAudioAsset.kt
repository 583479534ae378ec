/*
 * Reads an audio asset's "content" and "resource_url" after BLOXAsset's constructor; an absent key
 * gives an empty string, not null.
 */
package com.callavia.bloxsdk.Model.Editorial.Assets.EditorialType

import com.callavia.bloxsdk.Model.Editorial.Asset.BLOXAsset

import org.json.JSONObject

class BLOXAudioAsset(assetData: JSONObject) : BLOXAsset(assetData) {

    var content: String?
    var resourceUrl: String?

    init {
        this.content = assetData.optString("content")
        this.resourceUrl = assetData.optString("resource_url")
    }


}
