package com.callavia.bloxsdk.Model.EditorialModel

// Named as the "format" of an embedded list arrives in the asset JSON
enum class BLOXAssetListType {
    ordered,
    unordered
}
