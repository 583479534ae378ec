/*
 * Lists the six top and bottom placements a banner can take.
 */
package com.obdevik.promotion.model

enum class BottomBannerPosition {
    bottom_left, bottom_center, bottom_right, top_left, top_center, top_right
}
