/*
 * Gives the rest of the app a single injectable holder of the application Context, so callers can
 * reach string resources, the tablet check, analytics events and a billing client without holding
 * a Context themselves. Each method adds the stored context to its caller's arguments and forwards
 * them to AnalyticsCollector or the billing library, keeping no state of its own.
 */
package com.callavia.android.utilities

import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.callavia.android.user.model.Offer
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * The Hilt qualifier supplies the application context rather than an Activity, so this object can
 * keep it for as long as it lives.
 */
class ContextUtil @Inject constructor(@ApplicationContext val context: Context) {
    /**
     * Recomputed on every read rather than cached.
     */
    val isTablet: Boolean
        get() = isDeviceTablet(context)

    fun getString(resId: Int) = context.getString(resId)

    fun fireLoginAnalyticsEvents(calledFrom: String) {
        AnalyticsCollector.loginUser(context, calledFrom)
    }

    fun fireSignUpAnalyticsEvents(calledFrom: String, username: String, screenName: String) {
        AnalyticsCollector.signupUser(context, calledFrom, username, screenName)
    }

    fun fireIAPListAnalyticsEvent(calledFrom: String, list: List<ProductDetails>, ruleName: String, listId: String, offers: List<Offer>) {
        AnalyticsCollector.sendIAPProductList(calledFrom, list, ruleName, listId, offers, context)
    }

    /**
     * The add-to-cart, cancelled, checkout and completed events all pass the same product, list
     * position and nullable offer; the completed event also passes the purchase.
     */
    fun fireIAPAddToCartEvent(product: ProductDetails, position: Int, offer: Offer?) {
        AnalyticsCollector.sendIAPAddToCartEvent(product, position, offer, context)
    }

    fun fireIAPCancelledEvent(product: ProductDetails, position: Int, offer: Offer?) {
        AnalyticsCollector.sendIAPCancelledEvent(product, position, offer, context)
    }

    fun fireIAPCheckoutEvent(product: ProductDetails, position: Int, offer: Offer?) {
        AnalyticsCollector.sendIAPCheckoutEvent(product, position, offer, context)
    }

    fun fireIAPCompletedEvent(purchase: Purchase, product: ProductDetails, position: Int, offer: Offer?) {
        AnalyticsCollector.sendIAPCompletedEvent(purchase, product, position, offer, context)
    }

    /**
     * Each call builds a new client that is not yet connected, so the caller must start its
     * connection; purchase updates arrive at the given listener.
     */
    fun provideBillingClient(listener: PurchasesUpdatedListener): BillingClient {
        return BillingClient.newBuilder(context)
            .setListener(listener)
            .enablePendingPurchases()
            .build()
    }
}
