/*
 * Replaces BillingClient.Builder in Robolectric: setListener records the purchases listener, and
 * build returns a Client that holds it. The Client answers product queries from a two-entry
 * catalogue and answers purchase queries and acknowledgements from the owned list. It turns every
 * billing flow into BILLING_UNAVAILABLE while recording itself as checkout. purchase then adds to
 * owned and notifies the checkout client's listener, so it needs some client to have launched a
 * flow first. Nothing here clears owned or checkout.
 */
package com.callavia.android.user

import android.app.Activity
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.AlternativeBillingOnlyAvailabilityListener
import com.android.billingclient.api.AlternativeBillingOnlyInformationDialogListener
import com.android.billingclient.api.AlternativeBillingOnlyReportingDetailsListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingConfigResponseListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.ExternalOfferAvailabilityListener
import com.android.billingclient.api.ExternalOfferInformationDialogListener
import com.android.billingclient.api.ExternalOfferReportingDetailsListener
import com.android.billingclient.api.GetBillingConfigParams
import com.android.billingclient.api.InAppMessageParams
import com.android.billingclient.api.InAppMessageResponseListener
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryResponseListener
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import org.json.JSONArray
import org.json.JSONObject
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject

/**
 * Stand-in for the Play Store behind Play Billing (tests only, with @Config(shadows = [PlayStoreStandIn::class])):
 * every BillingClient the app builds talks to it. It lists the site's subscriptions at the store's prices, owns
 * nothing and takes no payment (a billing flow ends unpaid); only [purchase], a test's own call, reports a purchase.
 */
@Implements(BillingClient.Builder::class)
class PlayStoreStandIn {
    /**
     * Robolectric injects the real Builder, so setListener can return it to the app's chained
     * calls.
     */
    @RealObject
    private lateinit var builder: BillingClient.Builder
    /**
     * Held per builder: each builder the app creates records its own listener.
     */
    private var listener: PurchasesUpdatedListener? = null

    @Implementation
    fun setListener(listener: PurchasesUpdatedListener): BillingClient.Builder = builder.also { this.listener = listener }

    /**
     * setListener must be called before build, otherwise the !! throws.
     */
    @Implementation
    fun build(): BillingClient = Client(listener!!)

    companion object {
        // product id -> name, price in micros, formatted price
        private val catalogue = mapOf(
            "callavia_digital_monthly" to Triple("Digital Access", 4_990_000L, "$4.99"),
            "callavia_newsplus_monthly" to Triple("News+", 7_990_000L, "$7.99"))
        // launchBillingFlow sets this to the client that opened the flow. A later flow replaces
        // it, so purchase reaches only the latest one.
        private var checkout: Client? = null
        val checkoutOpened get() = checkout != null
        // queryPurchasesAsync hands out a copy of this list, and acknowledgePurchase matches
        // tokens against it.
        private val owned = mutableListOf<Purchase>()

        /** The store reports a purchase of [productId] under the Play purchase [token] to the client that opened the last billing flow. */
        fun purchase(productId: String, token: String) {
            // The JSON follows the store's purchase record, marked unacknowledged and
            // auto-renewing. The orderId embeds the token, so token t1 gives GPA.0000-t1.
            val purchase = Purchase(JSONObject().put("orderId", "GPA.0000-$token").put("packageName", "com.callavia.android")
                .put("productId", productId).put("purchaseTime", System.currentTimeMillis()).put("purchaseState", 0)
                .put("purchaseToken", token).put("acknowledged", false).put("autoRenewing", true).toString(), "")
            owned += purchase
            // Throws if no billing flow has been launched, because checkout is still null.
            checkout!!.listener.onPurchasesUpdated(result(BillingResponseCode.OK), mutableListOf(purchase))
        }

        private fun result(code: Int, message: String = "") = BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build()

        // ProductDetails' String constructor isn't public, so it is reached by reflection. The
        // JSON gives one monthly base plan with one recurring USD pricing phase built from the
        // catalogue triple, e.g. 4_990_000 micros shown as $4.99.
        private fun details(id: String, product: Triple<String, Long, String>): ProductDetails =
            ProductDetails::class.java.getDeclaredConstructor(String::class.java).apply { isAccessible = true }.newInstance(
                JSONObject().put("productId", id).put("type", "subs").put("title", product.first + " (Callavia Now)")
                    .put("name", product.first).put("description", product.first).put("skuDetailsToken", "sku-$id")
                    .put("subscriptionOfferDetails", JSONArray().put(JSONObject().put("basePlanId", "monthly")
                        .put("offerIdToken", "offer-$id").put("offerTags", JSONArray())
                        .put("pricingPhases", JSONArray().put(JSONObject().put("priceAmountMicros", product.second)
                            .put("priceCurrencyCode", "USD").put("formattedPrice", product.third)
                            .put("billingPeriod", "P1M").put("recurrenceMode", 1).put("billingCycleCount", 0)))))
                    .toString())
    }

    class Client(val listener: PurchasesUpdatedListener) : BillingClient() {
        /**
         * Setup finishes synchronously with OK, so the app's state listener runs inside
         * startConnection itself.
         */
        override fun startConnection(listener: BillingClientStateListener) = listener.onBillingSetupFinished(result(BillingResponseCode.OK))
        override fun endConnection() {}
        override fun isReady() = true
        override fun getConnectionState() = ConnectionState.CONNECTED

        override fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) {
            // the library's accessors of the products asked for (id and type) bear no names
            val asked = (params.zza() as Iterable<*>).flatMap { (it as QueryProductDetailsParams.Product).let { p -> listOf(p.zza(), p.zzb()) } }
            // Each product contributes both its id and its type to the lookup. Entries that aren't
            // catalogue keys are dropped, so unknown products give an empty list with OK rather
            // than an error.
            listener.onProductDetailsResponse(result(BillingResponseCode.OK), asked.mapNotNull { id -> catalogue[id]?.let { details(id, it) } })
        }

        /**
         * A copy is handed out so that the listener can't change owned.
         */
        override fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) =
            listener.onQueryPurchasesResponse(result(BillingResponseCode.OK), owned.toMutableList())

        // no payment can be taken here: the flow ends unpaid
        override fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
            // checkout is recorded before the failure is reported, so checkoutOpened becomes true
            // even though the flow fails.
            checkout = this
            val unpaid = result(BillingResponseCode.BILLING_UNAVAILABLE, "No Play Store to pay at")
            // The listener receives the same BILLING_UNAVAILABLE result that is returned, with no
            // purchases.
            listener.onPurchasesUpdated(unpaid, null)
            return unpaid
        }

        /**
         * The answer is OK only for a token present in owned, and ITEM_NOT_OWNED otherwise. The
         * stored purchase keeps acknowledged false either way.
         */
        override fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) =
            listener.onAcknowledgePurchaseResponse(result(if (owned.any { it.purchaseToken == params.purchaseToken }) BillingResponseCode.OK else BillingResponseCode.ITEM_NOT_OWNED))

        private fun unsupported(): Nothing = throw UnsupportedOperationException("not offered by the Play Store stand-in")
        /**
         * Feature checks answer rather than throw, reporting every feature unsupported. Every
         * override below throws if the app calls it.
         */
        override fun isFeatureSupported(feature: String) = result(BillingResponseCode.FEATURE_NOT_SUPPORTED)
        override fun showAlternativeBillingOnlyInformationDialog(a: Activity, l: AlternativeBillingOnlyInformationDialogListener) = unsupported()
        override fun showExternalOfferInformationDialog(a: Activity, l: ExternalOfferInformationDialogListener) = unsupported()
        override fun showInAppMessages(a: Activity, p: InAppMessageParams, l: InAppMessageResponseListener) = unsupported()
        override fun consumeAsync(p: ConsumeParams, l: ConsumeResponseListener) = unsupported()
        override fun createAlternativeBillingOnlyReportingDetailsAsync(l: AlternativeBillingOnlyReportingDetailsListener) = unsupported()
        override fun createExternalOfferReportingDetailsAsync(l: ExternalOfferReportingDetailsListener) = unsupported()
        override fun getBillingConfigAsync(p: GetBillingConfigParams, l: BillingConfigResponseListener) = unsupported()
        override fun isAlternativeBillingOnlyAvailableAsync(l: AlternativeBillingOnlyAvailabilityListener) = unsupported()
        override fun isExternalOfferAvailableAsync(l: ExternalOfferAvailabilityListener) = unsupported()
        override fun queryPurchaseHistoryAsync(p: QueryPurchaseHistoryParams, l: PurchaseHistoryResponseListener) = unsupported()
        override fun queryPurchaseHistoryAsync(t: String, l: PurchaseHistoryResponseListener) = unsupported()
        override fun queryPurchasesAsync(t: String, l: PurchasesResponseListener) = unsupported()
        override fun querySkuDetailsAsync(p: SkuDetailsParams, l: SkuDetailsResponseListener) = unsupported()
    }
}
