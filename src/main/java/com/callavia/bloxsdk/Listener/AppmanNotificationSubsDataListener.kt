/*
 * Success passes a nullable JSON string plus a nullable success string; failure passes an error
 * text.
 */
package com.callavia.bloxsdk.Listener

interface AppmanNotificationSubsDataListener {
    fun onSuccess(jsonObject: String?,success:String?)
    fun onFailed(error:String?)
}
