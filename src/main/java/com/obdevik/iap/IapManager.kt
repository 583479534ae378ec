/*
 * Wraps Play Billing for one-time in-app products as a single shared object. setupIap must run
 * first: it builds the client, registers this object as the purchase listener and starts
 * connecting. getIapItems caches queried product details, and purchaseIap launches the billing
 * flow for one of them. The purchase result reaches the caller later, through the callback that
 * onPurchasesUpdated invokes.
 */
package com.obdevik.iap

import android.app.Activity
import android.content.Context
import android.util.Log
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.obdevik.promotion.IapProduct

object IapManager : PurchasesUpdatedListener {

    private lateinit var billingClient: BillingClient
    /**
     * Set only by a successful, non-empty query in getIapItems; while it is null, purchaseIap
     * fails at once.
     */
    private var skuDetails: List<ProductDetails>? = null
    private var iapPurchaseCallback: ((Boolean) -> Unit)? = null

    private lateinit var context: Context

    const val TAG = "IapManager"

    /**
     * The context is kept for purchaseIap, which casts it to Activity, so an Activity must be
     * passed for purchases to work.
     */
    fun setupIap(context: Context) {
        this.context = context

        billingClient = BillingClient
            .newBuilder(context)
            .enablePendingPurchases()
            .setListener(this)
            .build()

        // Connecting is asynchronous, so isReady stays false and getIapItems returns an empty list
        // until setup finishes.
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    Log.i(TAG, "onBillingSetupFinished successful")
                }
            }
            override fun onBillingServiceDisconnected() {
                Log.i(TAG, "onBillingServiceDisconnected")
            }
        })
    }

    /**
     * onComplete runs once on each path: it gets an empty list when the client is not ready or the
     * query fails or finds nothing, and otherwise one IapProduct per result, with the name as sku.
     */
    fun getIapItems(sku: String, onComplete: (List<IapProduct>) -> Unit) {
        if (billingClient.isReady) {
            billingClient.queryProductDetailsAsync(
                QueryProductDetailsParams.newBuilder()
                    .setProductList(
                        listOf(
                            QueryProductDetailsParams.Product.newBuilder()
                                .setProductId("com.obdevik.test.consumable")
                                .setProductType(BillingClient.ProductType.INAPP)
                                .build()
                        )
                    )
                    .build()
            ) { billingResult, productDetailsList ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && productDetailsList.isNotEmpty()) {
                    skuDetails = productDetailsList
                    onComplete(productDetailsList.map {
                        IapProduct(it.name, it.title, it.description, it.oneTimePurchaseOfferDetails?.formattedPrice)
                    })
                } else {
                    onComplete(listOf())
                }
            }
        } else {
            onComplete(listOf())
        }
    }

    fun purchaseIap(sku: String, onComplete: (Boolean) -> Unit) {
        iapPurchaseCallback = onComplete
        skuDetails?.let {
            // single throws unless exactly one cached product has this name, which getIapItems
            // exposed as IapProduct.sku.
            val skuItem = it.single { sd -> sku == sd.name }
            val purchaseParams = listOf(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(skuItem).build())
            val billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(purchaseParams)
                .build()
            val billingResult = billingClient.launchBillingFlow(context as Activity, billingFlowParams)
            // Once the flow is launched, onPurchasesUpdated reports the result instead of this
            // method.
            if (billingResult != null) { return }
        }
        onComplete(false)
    }

    /**
     * Reports true only for an OK result with a purchase list, and false for cancellations and
     * errors. Does nothing if no callback was stored.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        iapPurchaseCallback?.let { if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) { it(true) } else { it(false) } }
    }
}
