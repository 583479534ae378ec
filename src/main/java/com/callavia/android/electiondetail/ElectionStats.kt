/*
 * Holds one election's details and the size of its preview image.
 */
package com.callavia.android.electiondetail

data class ElectionStats(
    val id: String,
    val type: String,
    val title: String,
    val description: String,

    val previewUrl: String,
    val previewWidth: Int,
    val previewHeight: Int,
) {
    /**
     * Equal sides count as not vertical; 1080 wide by 1920 high is vertical.
     */
    val isVerticalPreview: Boolean = previewHeight > previewWidth
}
