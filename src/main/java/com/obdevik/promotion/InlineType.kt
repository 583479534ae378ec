/*
 * Inline placement kinds. Each value is the wire string, which can differ from the constant name.
 */
package com.obdevik.promotion

enum class InlineType(val value: String) {
    all("all"),
    general("android-banner"),
    featured("featured"),
    horizontal("horizontal"),
    billboard("billboard"),
    redfit_shop_banner("redfit-shop-banner"),
    redflix("redflix-featured")
}
