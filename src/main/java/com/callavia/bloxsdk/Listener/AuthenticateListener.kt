/*
 * Success delivers a nullable id, token, avatar and name with an untyped service value; failure
 * delivers an error text.
 */
package com.callavia.bloxsdk.Listener

interface AuthenticateListener {
    fun onSuccess(id : String?, authToken : String?, avatar : String?, name : String?, service : Any?)
    fun onFailed(error:String?)
}
