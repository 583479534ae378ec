/*
 * Acts as the billing client's connection callback and carries offer loading on into the
 * UserViewModel. After a successful setup, it fills offersList through populateOffers, asks the
 * view model for the products to query, and queries Play product details asynchronously. Only
 * offers whose productId matches a returned product are posted to _availableSubs, each with its
 * productDetails attached. Every path posts false to _isLoading. A failed setup, an empty product
 * list or a failed query also post an empty list, while a disconnect only ends loading.
 */
package com.callavia.android.user

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.QueryProductDetailsParams
import com.google.gson.JsonObject
import com.callavia.android.user.model.Offer

/**
 * Once Play billing is connected, matches the offers (or, with none, the site's subscription services)
 * to their Play products and publishes those Play has as the view model's available subscriptions.
 */
class SubscriptionStateListener(
    private val viewModel: UserViewModel,
    private val offers: List<Offer>,
    private val services: Map<String, JsonObject>,
    private val calledFrom: String,
    private val ruleName: String,
    private val listId: String
) : BillingClientStateListener {

    override fun onBillingServiceDisconnected() {
        viewModel._isLoading.postValue(false)
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            // A failed setup posts no offers at all and stops here, without touching offersList.
            viewModel._availableSubs.postValue(listOf())
            viewModel._isLoading.postValue(false)
            return
        }

        // A mutable copy is handed to populateOffers with the services. That same list then
        // replaces offersList and is filtered below.
        val offerList = offers.toMutableList()
        viewModel.populateOffers(offerList, services)
        viewModel.offersList.clear()
        viewModel.offersList.addAll(offerList)

        val products = viewModel.getSubscribeProducts(offerList)
        // With no products to ask Play about, loading ends with an empty list and no query is
        // sent.
        if (products.isEmpty()) {
            viewModel._availableSubs.postValue(listOf())
            viewModel._isLoading.postValue(false)
            return
        }

        val params = QueryProductDetailsParams.newBuilder().setProductList(products).build()
        // The callback closes over offerList. _isLoading is not set to false until the callback
        // runs.
        viewModel.billingClient.queryProductDetailsAsync(params) { result, productDetailsList ->
            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                // The filter sets productDetails on every offer, leaving it null when Play has no
                // match, and keeps only the matched offers. For example, offers for products a, b
                // and c with details only for a and c post [a, c], and b's productDetails becomes
                // null.
                val available = offerList.filter { offer ->
                    val details = productDetailsList.find { it.productId == offer.productId }
                    offer.productDetails = details
                    details != null
                }
                viewModel._availableSubs.postValue(available)
                // The analytics event gets every returned product detail along with the filtered
                // offers.
                viewModel.contextUtil.fireIAPListAnalyticsEvent(calledFrom, productDetailsList, ruleName, listId, available)
            } else {
                viewModel._availableSubs.postValue(listOf())
            }
            viewModel._isLoading.postValue(false)
        }
    }
}
