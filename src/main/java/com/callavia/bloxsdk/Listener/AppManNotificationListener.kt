/*
 * Reports an outcome as a nullable success flag or a nullable error text.
 */
package com.callavia.bloxsdk.Listener

interface AppManNotificationListener {
    fun onSuccess(success: Boolean?)
    fun onFailed(error:String?)
}
