/*
 * Data holder for a card badge's id, image, title, keyword, description and active flag.
 */
package com.callavia.android.appsetup.model

data class CardBadge(
    val id:String,
    val cbImage:String,
    val cbTitle:String,
    val cbActive:Boolean,
    val cbKeyword:String,
    val cbDescription:String,
    val cbImageUrl:String
)
