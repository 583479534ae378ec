/*
 * One object fans each app event out to several analytics services, so screens make a single call
 * and never hold the clients themselves. The Firebase and Segment clients are built from the
 * application context the first time they are used. Chartbeat calls run only while
 * CustomizationConfig enables them, and customer.io calls are skipped while its instance is
 * unavailable. Sign-in and sign-up send their event, then identify the user to Segment and
 * customer.io and refresh the Chartbeat user status; sign-out sends its events before clearing
 * those identities. Purchase events share one price lookup and two builders that turn a
 * ProductDetails into a Firebase bundle and a Segment JSON object.
 */
package com.callavia.android.utilities

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.callavia.android.AppController
import com.callavia.android.appsetup.config.CustomizationConfig
import com.callavia.android.articledetail.model.Article
import com.callavia.android.feed.model.Card
import com.callavia.android.sections.model.SectionTopic
import com.callavia.android.user.UserProfile
import com.callavia.android.user.model.Offer
import com.chartbeat.androidsdk.Tracker
import com.google.firebase.analytics.FirebaseAnalytics
import com.segment.analytics.kotlin.core.Analytics
import io.customer.sdk.CustomerIO
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Hands the app's events to Firebase Analytics, Segment, Chartbeat and customer.io.
 */
object AnalyticsCollector {

    // The site's profile config holds no Segment write key: the app's own one is named here
    private const val SEGMENT_WRITE_KEY = "callavia-android"

    /**
     * Created on the first Firebase call made through this object, not when the object itself
     * loads.
     */
    private val firebase by lazy { FirebaseAnalytics.getInstance(AppController.appContext) }
    /**
     * Built on first use with the app's context; every Segment call in this object goes through
     * this one client.
     */
    private val segment by lazy { Analytics(SEGMENT_WRITE_KEY) { application = AppController.appContext } }

    // Nielsen: no SDK here, so the players' channel, content, ad and play head are only kept
    private var nielsenChannelUrl = ""
    /**
     * Set by loadNielsenMetaData and cleared back to null by endNielsen.
     */
    private var nielsenCard: Card? = null
    private var nielsenVideoDuration = 0L
    private var nielsenAdUnit = ""
    private var nielsenAdVideoTitle = ""
    /**
     * Last position passed to setNielsenPlayHeadPosition; endNielsen resets it to 0.
     */
    private var nielsenPlayHead = 0
    /**
     * True from loadNielsenMetaData until stopNielsen or endNielsen.
     */
    private var nielsenPlaying = false

    /**
     * The Firebase path for events that are not given a context; it uses the lazy client above.
     */
    fun sendFirebaseEvent(name: String, bundle: Bundle) {
        firebase.logEvent(name, bundle)
    }

    /**
     * The screen name serves as both the view id and the title for Chartbeat, whereas article
     * views pass their url and title instead.
     */
    fun sendScreenEvent(screenName: String) {
        sendFirebaseEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundleOf(FirebaseAnalytics.Param.SCREEN_NAME to screenName))
        if (CustomizationConfig.enableChartBeatAnalytics())
            Tracker.trackView(AppController.appContext, screenName, screenName)
    }

    fun sendSegmentEvent(name: String, properties: JsonObject) {
        segment.track(name, properties)
    }

    fun sendSegmentScreenEvent(title: String) {
        segment.screen(title)
    }

    /**
     * For a topic titled World the name is "Section: World"; Firebase and Chartbeat get it through
     * sendScreenEvent, and Segment gets it here with the section id and referrer, since
     * sendScreenEvent sends nothing to Segment.
     */
    fun sendSectionScreenEvent(topic: SectionTopic, referrer: String) {
        val screenName = "Section: ${topic.title}"
        sendScreenEvent(screenName)
        segment.screen(screenName, buildJsonObject { put("section_id", topic.id); put("referrer", referrer) })
    }

    /**
     * One article open reaches up to three services: Firebase select_content with id, type, title,
     * url and origin, a Segment screen named by the title, and a Chartbeat view keyed by the url
     * when enabled.
     */
    fun sendArticleEvent(activity: Activity, article: Article, whereFrom: String) {
        sendFirebaseEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundleOf(
            FirebaseAnalytics.Param.ITEM_ID to article.id,
            FirebaseAnalytics.Param.CONTENT_TYPE to article.type,
            "title" to article.title, "url" to article.url, "where_from" to whereFrom))
        segment.screen(article.title, buildJsonObject {
            put("asset_id", article.id); put("asset_type", article.type); put("url", article.url); put("where_from", whereFrom)
        })
        if (CustomizationConfig.enableChartBeatAnalytics())
            Tracker.trackView(activity, article.url, article.title)
    }

    /**
     * The event name carries the direction: notification_subscribe when subscribe is true,
     * otherwise notification_unsubscribe; only Firebase gets it.
     */
    fun sendNotificationSubscribeEvent(from: String, label: String, id: String, subscribe: Boolean) {
        sendFirebaseEvent(if (subscribe) "notification_subscribe" else "notification_unsubscribe",
            bundleOf("location" to from, "topic_name" to label, "topic_id" to id))
    }

    /**
     * Firebase and Segment each get a follow or unfollow event chosen by the flag, both carrying
     * the same author id and location.
     */
    fun followAuthor(authorId: String, follow: Boolean, location: String) {
        sendFirebaseEvent(if (follow) "author_follow" else "author_unfollow", bundleOf("author_id" to authorId, "location" to location))
        sendSegmentEvent(if (follow) "Author Followed" else "Author Unfollowed",
            buildJsonObject { put("author_id", authorId); put("location", location) })
    }

    // Users

    fun sendChartBeatUserStatus() {
        if (!CustomizationConfig.enableChartBeatAnalytics()) return
        // Subscriber is tested before logged in, so a paying user who is also logged in is
        // reported as paid; everyone else falls back to anonymous.
        when {
            UserProfile.isSubscriber() -> Tracker.setUserPaid()
            UserProfile.isLoggedIn() -> Tracker.setUserLoggedIn()
            else -> Tracker.setUserAnonymous()
        }
    }

    fun customerIdentify(context: Context) {
        // Reads UserProfile at call time, so it identifies whoever is stored then; while
        // customerIO() is null the whole call is skipped.
        customerIO()?.identify(UserProfile.getUserId(), mapOf("email" to UserProfile.getUserName(), "name" to UserProfile.getScreenName()))
    }

    fun segmentIdentify() {
        // Ties the following Segment events to this user id, with the stored user name sent as the
        // email trait.
        segment.identify(UserProfile.getUserId(), buildJsonObject {
            put("email", UserProfile.getUserName()); put("name", UserProfile.getScreenName())
        })
    }

    /**
     * Read from Segment on each call, so the value can change after logout calls segment.reset().
     */
    fun getSegmentAnonymousId(): String = segment.anonymousId()

    fun loginUser(context: Context, calledFrom: String) {
        // Logged through the Firebase instance for the given context; the event carries only where
        // sign-in started.
        FirebaseAnalytics.getInstance(context).logEvent(FirebaseAnalytics.Event.LOGIN, bundleOf("location" to calledFrom))
        sendSegmentEvent("Signed In", buildJsonObject { put("username", UserProfile.getUserName()); put("location", calledFrom) })
        // The identify calls come after the Signed In event, and the Chartbeat status is then
        // refreshed from UserProfile.
        segmentIdentify()
        customerIdentify(context)
        sendChartBeatUserStatus()
    }

    fun signupUser(context: Context, calledFrom: String, username: String, screenName: String) {
        FirebaseAnalytics.getInstance(context).logEvent(FirebaseAnalytics.Event.SIGN_UP, bundleOf("location" to calledFrom))
        // Unlike loginUser, the event takes username and screen name from the arguments, while the
        // identify calls below still read them from UserProfile.
        sendSegmentEvent("Signed Up", buildJsonObject { put("username", username); put("screen_name", screenName); put("location", calledFrom) })
        segmentIdentify()
        customerIdentify(context)
        sendChartBeatUserStatus()
    }

    fun logout(reason: UserProfile.LogoutReason) {
        // The events go out first, while the identities they belong to are still set; reset and
        // clearIdentify follow.
        sendFirebaseEvent("logout", bundleOf("reason" to reason.name))
        sendSegmentEvent("Signed Out", buildJsonObject { put("reason", reason.name) })
        segment.reset()
        customerIO()?.clearIdentify()
        // Chartbeat shows anonymous here only if UserProfile already reports the user as logged
        // out when logout runs.
        sendChartBeatUserStatus()
    }

    // customer.io is started by AppSetupActivity only when the site enables it
    private fun customerIO(): CustomerIO? = try { CustomerIO.instance() } catch (e: IllegalStateException) { null }

    // In-app purchases

    fun sendIAPProductList(calledFrom: String, list: List<ProductDetails>, ruleName: String, listId: String, offers: List<Offer>, context: Context) {
        // Position is the 0-based index in the list, and each product gets the first offer with
        // the same product id, or none, which leaves its offer_id empty.
        FirebaseAnalytics.getInstance(context).logEvent(FirebaseAnalytics.Event.VIEW_ITEM_LIST, bundleOf(
            FirebaseAnalytics.Param.ITEM_LIST_ID to listId, FirebaseAnalytics.Param.ITEM_LIST_NAME to ruleName, "location" to calledFrom,
            FirebaseAnalytics.Param.ITEMS to list.mapIndexed { i, product -> productBundle(product, i, offers.find { it.productId == product.productId }) }.toTypedArray()))
        // Segment receives the same list as a products array from productJson, so both services
        // see identical positions and offers.
        sendSegmentEvent("Product List Viewed", buildJsonObject {
            put("list_id", listId); put("category", ruleName); put("location", calledFrom)
            put("products", JsonArray(list.mapIndexed { i, product -> productJson(product, i, offers.find { it.productId == product.productId }) }))
        })
    }

    /**
     * Add-to-cart, cancel and checkout pass a null order id, so their events carry no transaction
     * or order id key at all.
     */
    fun sendIAPAddToCartEvent(product: ProductDetails, position: Int, offer: Offer?, context: Context) {
        sendIAPEvent(FirebaseAnalytics.Event.ADD_TO_CART, "Product Added", null, product, position, offer, context)
    }

    fun sendIAPCancelledEvent(product: ProductDetails, position: Int, offer: Offer?, context: Context) {
        sendIAPEvent("purchase_cancelled", "Order Cancelled", null, product, position, offer, context)
    }

    fun sendIAPCheckoutEvent(product: ProductDetails, position: Int, offer: Offer?, context: Context) {
        sendIAPEvent(FirebaseAnalytics.Event.BEGIN_CHECKOUT, "Checkout Started", null, product, position, offer, context)
    }

    fun sendIAPCompletedEvent(purchase: Purchase, product: ProductDetails, position: Int, offer: Offer?, context: Context) {
        // A purchase with no order id still sends the keys with an empty string, because only null
        // leaves them out.
        sendIAPEvent(FirebaseAnalytics.Event.PURCHASE, "Order Completed", purchase.orderId ?: "", product, position, offer, context)
    }

    private fun sendIAPEvent(firebaseEvent: String, segmentEvent: String, orderId: String?, product: ProductDetails, position: Int, offer: Offer?, context: Context) {
        // A fresh bundle per call, so adding the transaction id touches no other event.
        val bundle = productBundle(product, position, offer)
        orderId?.let { bundle.putString(FirebaseAnalytics.Param.TRANSACTION_ID, it) }
        FirebaseAnalytics.getInstance(context).logEvent(firebaseEvent, bundle)
        sendSegmentEvent(segmentEvent, buildJsonObject {
            // Copies every productJson entry into the Segment properties, then adds order_id only
            // for a non-null orderId.
            productJson(product, position, offer).forEach { (key, value) -> put(key, value) }
            orderId?.let { put("order_id", it) }
        })
    }

    // the first pricing phase of a subscription, or the one-time price
    private fun price(product: ProductDetails): Pair<Double, String> =
        product.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.firstOrNull()
            ?.let { it.priceAmountMicros / 1_000_000.0 to it.priceCurrencyCode }
            ?: product.oneTimePurchaseOfferDetails?.let { it.priceAmountMicros / 1_000_000.0 to it.priceCurrencyCode }
            ?: (0.0 to "")

    /**
     * Price comes from the first pricing phase of the first subscription offer, else the one-time
     * price: 4,990,000 micros become 4.99, and a product with neither gives 0.0 and an empty
     * currency.
     */
    private fun productBundle(product: ProductDetails, position: Int, offer: Offer?): Bundle = bundleOf(
        FirebaseAnalytics.Param.ITEM_ID to product.productId, FirebaseAnalytics.Param.ITEM_NAME to product.name,
        FirebaseAnalytics.Param.INDEX to position.toLong(), FirebaseAnalytics.Param.PRICE to price(product).first,
        FirebaseAnalytics.Param.CURRENCY to price(product).second, "offer_id" to (offer?.id ?: ""))

    /**
     * Same values as productBundle under snake_case keys, with position kept as a JSON number.
     */
    private fun productJson(product: ProductDetails, position: Int, offer: Offer?): JsonObject = buildJsonObject {
        put("product_id", product.productId); put("name", product.name); put("position", position)
        put("price", price(product).first); put("currency", price(product).second); put("offer_id", offer?.id ?: "")
    }

    // Nielsen

    fun loadNielsenChannelInfo(videoURLString: String) {
        nielsenChannelUrl = videoURLString
    }

    /**
     * Starts a playback with this card and duration; stopNielsen later clears only the playing
     * flag.
     */
    fun loadNielsenMetaData(card: Card, videoDuration: Long) {
        nielsenCard = card
        nielsenVideoDuration = videoDuration
        nielsenPlaying = true
    }

    fun loadPreRollAdData(adMag: String, videoTitle: String) {
        nielsenAdUnit = adMag
        nielsenAdVideoTitle = videoTitle
    }

    fun setNielsenPlayHeadPosition(position: Int) {
        nielsenPlayHead = position
    }

    fun stopNielsen() {
        // Pauses only: card, duration and play head stay as they are, unlike endNielsen.
        nielsenPlaying = false
    }

    fun endNielsen() {
        // Resets the content state but leaves the channel url and the pre-roll ad unit and title
        // untouched.
        nielsenPlaying = false
        nielsenCard = null
        nielsenVideoDuration = 0L
        nielsenPlayHead = 0
    }
}
