/*
 * Pairs a related asset's id with its type.
 */
package com.callavia.bloxsdk.Model.Editorial.Asset

import com.callavia.bloxsdk.Model.Editorial.BLOXAssetType

data class BLOXAssetRelationship(
    var id: String,
    var assetType: BLOXAssetType
)
