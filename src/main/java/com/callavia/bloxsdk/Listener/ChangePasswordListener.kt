/*
 * Success gives a non-null changed flag; failure gives a nullable error text.
 */
package com.callavia.bloxsdk.Listener

interface ChangePasswordListener {
    fun onSuccess(isChanged: Boolean)
    fun onFailed(error:String?)
}
