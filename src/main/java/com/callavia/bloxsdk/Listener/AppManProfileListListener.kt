/*
 * Receives one profile's id and name with an optional version, or an error text.
 */
package com.callavia.bloxsdk.Listener

interface AppManProfileListListener {
    fun onSuccess(id : String,name: String, version: Int?)
    fun onFailed(error:String?)
}
