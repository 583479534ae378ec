/*
 * On success it gets a non-null JSON string, and on failure a nullable error text.
 */
package com.callavia.bloxsdk.Listener

interface AppManProfileVersionListener {
    fun onSuccess(jsonObject: String)
    fun onFailed(error:String?)
}
