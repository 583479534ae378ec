package com.callavia.android.appsetup.model

import com.callavia.android.R

/**
 * Holds settings for each tab icon
 */
data class TabSettings(
    val title: String,
    val type: String,
    val url: String,
    val sectionId: String,
    private val iconName: String
) {
    /**
     * Gets the resourceID for the icon
     */
    val icon: Int
        get() = when (iconName) {
            "headphones" -> R.drawable.ic_tab_headphones
            "radio_signal" -> R.drawable.ic_tab_radio_signal
            "baseball" -> R.drawable.ic_tab_baseball
            "book_stack" -> R.drawable.ic_tab_book_stack
            "shopping_cart" -> R.drawable.ic_tab_shopping_cart
            "camera" -> R.drawable.ic_tab_camera
            "hockey" -> R.drawable.ic_tab_hockey
            "volleyball" -> R.drawable.ic_tab_volleyball
            "tennis" -> R.drawable.ic_tab_tennis
            "trophy" -> R.drawable.ic_tab_trophy
            "happy_face" -> R.drawable.ic_tab_happy_face
            "theater_masks" -> R.drawable.ic_tab_theater_masks
            "cloud_sun" -> R.drawable.ic_tab_cloud_sun
            "profile" -> R.drawable.ic_tab_profile
            "calendar" -> R.drawable.ic_tab_calendar
            "soccer_ball" -> R.drawable.ic_tab_soccer_ball
            "snowflake" -> R.drawable.ic_tab_snowflake
            "tv" -> R.drawable.ic_tab_tv
            "sun" -> R.drawable.ic_tab_sun
            "gear" -> R.drawable.ic_tab_gear
            "golf" -> R.drawable.ic_tab_golf
            "home" -> R.drawable.ic_tab_home
            "play" -> R.drawable.ic_tab_play
            "cloud" -> R.drawable.ic_tab_cloud
            "globe" -> R.drawable.ic_tab_globe
            "heart" -> R.drawable.ic_tab_heart
            "shopping_basket" -> R.drawable.ic_tab_shopping_basket
            "newspaper" -> R.drawable.ic_tab_newspaper
            "football" -> R.drawable.ic_tab_football
            "basketball" -> R.drawable.ic_tab_basketball
            "portrait" -> R.drawable.ic_tab_portrait
            "storefront" -> R.drawable.ic_tab_storefront
            "sections" -> R.drawable.ic_tab_sections
            "bar_graph" -> R.drawable.ic_tab_bar_graph
            else -> when (type) {
                "eedition" -> R.drawable.ic_tab_newspaper
                "foryou" -> R.drawable.ic_tab_heart
                "search" -> R.drawable.ic_tab_search
                "webkit" -> R.drawable.ic_tab_globe
                "for_you" -> R.drawable.ic_tab_heart
                "profile" -> R.drawable.ic_tab_profile
                "home" -> R.drawable.ic_tab_home
                "saved" -> R.drawable.ic_tab_bookmark
                "sections" -> R.drawable.ic_tab_sections
                else -> R.drawable.ic_tab_globe
            }
        }

}
