/*
 * Success reports the previous and the new name, each nullable; failure reports an error text.
 */
package com.callavia.bloxsdk.Listener

interface ChangeNameListener {
    fun onSuccess(originalName: String?, newName: String?)
    fun onFailed(error:String?)
}
