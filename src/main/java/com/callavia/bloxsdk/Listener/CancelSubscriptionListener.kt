/*
 * Failure carries an error text plus a non-null shouldCancel flag; success carries a nullable
 * flag.
 */
package com.callavia.bloxsdk.Listener

interface CancelSubscriptionListener {
    fun onSuccess(sucess: Boolean?)
    fun onFailed(error:String?,shouldCancel : Boolean)
}
