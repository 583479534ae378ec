/*
 * Fetches the user's audiences and replaces the shared AccessControl.userAudiences contents with
 * their ids, reporting the outcome to the optional listener.
 */
package com.callavia.bloxsdk

import android.util.Log

suspend fun getAudienceForUser(userId: String, isAnonymous: Boolean, listener: AccessControl.AudiencesResultListener?) {
    try {
        val audiences = BLOXAppMan.getUserAudiences(userId, isAnonymous)
        // Clearing happens only after the fetch returns, so a failed fetch keeps the earlier ids.
        AccessControl.userAudiences.clear()
        audiences?.forEach {
            AccessControl.userAudiences.add(it.asJsonObject.get("id").asString)
        }
        listener?.onResult(true)
    } catch (ex: Exception) {
        ex.printStackTrace()
        Log.e("Error", ex.message ?: "Unknown Error")
        listener?.onResult(
            false,
            AccessControl.AccessControlException(-4, ex.message.toString())
        )
    }
}
