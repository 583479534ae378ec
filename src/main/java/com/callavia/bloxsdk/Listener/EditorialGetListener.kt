/*
 * Success passes a non-null asset type with a nullable asset, so the type is known even when no
 * asset comes back.
 */
package com.callavia.bloxsdk.Listener

import com.callavia.bloxsdk.Model.Editorial.Asset.BLOXAsset
import com.callavia.bloxsdk.Model.Editorial.BLOXAssetType

interface EditorialGetListener {
    fun onSuccess(assetType: BLOXAssetType, editorialTypeModel: BLOXAsset? )
    fun onFailed(error:String?)
}
