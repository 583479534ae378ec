/*
 * Success passes a service's id, name, description and driver, all of them nullable.
 */
package com.callavia.bloxsdk.Listener

interface ServiceListener {
    fun onSuccess(id: String?, name: String?, description: String?, driver: String?)
    fun onFailed(error:String?)
}
