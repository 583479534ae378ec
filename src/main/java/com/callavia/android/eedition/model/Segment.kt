/*
 * Groups the regions of one typed page area; selected is mutable and starts false.
 */
package com.callavia.android.eedition.model

data class Segment(
    val id: Int,
    val uuid: String,
    val type: String,
    val regions: List<Region>,
    var selected: Boolean = false
)
