/*
 * Holds one subscription record bound by Gson from JSON. Every property is nullable and starts as
 * null, so any key missing from the payload leaves its property null. Each property carries
 * @SerializedName, which binds it to its JSON key (needed where the names differ, as with rate_id
 * or account_last_4), and @Expose, so it is included when Gson is built to honour that annotation.
 */
package com.callavia.bloxsdk.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Has only a no-argument constructor, and all of its state lives in mutable properties that Gson
 * fills.
 */
class SubscriptionModel {

    @Expose
    @SerializedName("userUUID")
    var userUUID: String? = null

    @SerializedName("id")
    @Expose
    var id: String? = null

    /**
     * testmode, disabled and recurring are stored as String, unlike renewable, isRenewal and
     * trial, which are Boolean.
     */
    @SerializedName("testmode")
    @Expose
    var testmode: String? = null

    @SerializedName("disabled")
    @Expose
    var disabled: String? = null

    @SerializedName("recurring")
    @Expose
    var recurring: String? = null

    @SerializedName("transactionID")
    @Expose
    var transactionID: String? = null

    @SerializedName("userServiceID")
    @Expose
    var userServiceID: String? = null

    @SerializedName("rate_id")
    @Expose
    var rateId: String? = null

    @SerializedName("duration")
    @Expose
    var duration: String? = null

    @SerializedName("notes")
    @Expose
    var notes: String? = null

    @SerializedName("service")
    @Expose
    var service: String? = null

    @SerializedName("previous_id")
    @Expose
    var previousId: String? = null

    @SerializedName("transactionTime")
    @Expose
    var transactionTime: String? = null

    @SerializedName("rate")
    @Expose
    var rate: String? = null

    @SerializedName("paymentHandler")
    @Expose
    var paymentHandler: String? = null

    @SerializedName("startTime")
    @Expose
    var startTime: String? = null

    /**
     * Being Boolean?, a missing key gives null, which stays distinct from false.
     */
    @SerializedName("renewable")
    @Expose
    var renewable: Boolean? = null

    @SerializedName("refundTransactionID")
    @Expose
    var refundTransactionID: String? = null

    /**
     * Typed Any?, so Gson picks the runtime type from the JSON value: a string stays a String, a
     * number becomes a Double and an object becomes a map.
     */
    @SerializedName("expireTime")
    @Expose
    var expireTime: Any? = null

    @SerializedName("account_last_4")
    @Expose
    var accountLast4: String? = null

    @SerializedName("external_id")
    @Expose
    var externalId: String? = null

    @SerializedName("isRenewal")
    @Expose
    var isRenewal: Boolean? = null

    @SerializedName("price")
    @Expose
    var price: String? = null

    @SerializedName("trial")
    @Expose
    var trial: Boolean? = null
}
