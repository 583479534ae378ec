package com.callavia.bloxsdk.Model.EditorialModel

/**
 * Base of embedded content pieces; each subclass fixes its kind through type.
 */
abstract class BLOXAssetEmbeddedContent(val type: BLOXAssetEmbeddedContentType)
