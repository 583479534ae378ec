package com.callavia.bloxsdk.Model.Editorial.Assets.EditorialType

import com.callavia.bloxsdk.Model.Editorial.Asset.BLOXAsset

import org.json.JSONObject

/**
 * A table asset, built from asset JSON exactly as BLOXAsset is.
 */
class BLOXTableAsset(assetData: JSONObject) : BLOXAsset(assetData)
