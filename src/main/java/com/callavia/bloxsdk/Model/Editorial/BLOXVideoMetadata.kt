/*
 * Pairs a video's type and id as read from its metadata object.
 */
package com.callavia.bloxsdk.Model.Editorial

data class BLOXVideoMetadata(var type: String, var id: String)
