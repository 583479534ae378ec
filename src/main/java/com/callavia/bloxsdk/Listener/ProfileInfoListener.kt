/*
 * Success passes profile fields, all nullable except isAdmin; failure passes an error text.
 */
package com.callavia.bloxsdk.Listener

interface ProfileInfoListener {
    fun onSuccess(id:String?, email: String?, name: String?,  authtime: String?, isAdmin: Boolean, avatar: String?, status: String?)
    fun onFailed(error:String?)
}
