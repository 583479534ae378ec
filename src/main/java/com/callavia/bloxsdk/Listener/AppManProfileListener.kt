/*
 * Receives a result as a non-null JSON string, or a nullable error text.
 */
package com.callavia.bloxsdk.Listener

interface AppManProfileListener {
    fun onSuccess(jsonObject: String)
    fun onFailed(error:String?)
}
