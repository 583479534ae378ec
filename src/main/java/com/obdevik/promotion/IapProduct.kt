/*
 * Product summary that IapManager builds; price is null when there is no one-time offer.
 */
package com.obdevik.promotion

data class IapProduct(
        val sku: String?,
        val title: String?,
        val description: String?,
        val price: String?
)
