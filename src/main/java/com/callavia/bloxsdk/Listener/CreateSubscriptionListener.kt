/*
 * Success yields an id, price, service and trial flag; failure adds a required shouldCancel flag.
 */
package com.callavia.bloxsdk.Listener

interface CreateSubscriptionListener {
    fun onSuccess(id : String?, price: String?,service : String?,trial: Boolean?)
    fun onFailed(error:String?,shouldCancel : Boolean)
}
