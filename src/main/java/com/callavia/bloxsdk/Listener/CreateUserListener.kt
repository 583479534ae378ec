/*
 * Every success argument is non-nullable; failure gives only a nullable error text.
 */
package com.callavia.bloxsdk.Listener

interface CreateUserListener {
    fun onSuccess(id : String, email: String, name: String, isAdmin: Boolean, avatar: String, status: String)
    fun onFailed(error:String?)
}
