/*
 * Success carries two nullable flags, success and valid; failure carries an error text.
 */
package com.callavia.bloxsdk.Listener

interface InAppPurchaseListener {
    fun onSuccess(success: Boolean?,valid: Boolean?)
    fun onFailed(error:String?)
}
