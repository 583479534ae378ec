/*
 * Success passes only a non-null id; failure passes a nullable error text.
 */
package com.callavia.bloxsdk.Listener

interface UserServiceListener {
    fun onSuccess(id: String)
    fun onFailed(error:String?)
}
