/*
 * Holds an offer's display text, defaulting to empty, plus a mutable priority and billing product
 * link.
 */
package com.callavia.android.user.model

import com.android.billingclient.api.ProductDetails

data class Offer(
    val id: String = "",
    val serviceId: String = "",
    val title: String = "",
    val description: String = "",
    val image: String = "",
    val buttonText: String = "",
    var priority: Int = 0,
    var productId: String = "",
    var productDetails: ProductDetails? = null
) {
    /**
     * Only productId and productDetails come from details; display fields stay empty and priority
     * stays zero.
     */
    constructor(details: ProductDetails) : this() {
        this.productId = details.productId
        this.productDetails = details
    }
}
