/*
 * Holds the URL, width and height of an asset's preview image.
 */
package com.callavia.bloxsdk.Model.Editorial

data class BLOXAssetPreviewImage(var url: String = "", var width: Int = 0, var height: Int = 0)
