/*
 * Continues an asset check once the access rules have loaded. On success it verifies the asset in
 * a coroutine and forwards the result; on failure it reports straight to the listener.
 */
package com.callavia.bloxsdk

import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class VerifyAssetRulesListener(
    private val asset: AccessControl.BLOXAsset,
    private val token: String,
    private val listener: AccessControl.ResultListener
) : AccessControl.RulesListener {

    override fun onSuccess(message: String) {
        // Because the launch uses the IO dispatcher, listener.onResult runs on a background
        // thread, not the main thread.
        MainScope().launch(Dispatchers.IO) {
            val result: AccessControl.Result = AccessControl.verifyAsset(asset, token)
            val status: Boolean = result.access
            val accessMessage: String = result.message ?: ""
            listener.onResult(
                status,
                accessMessage,
                result.offerMessage,
                result.ruleMessage,
                result.exception
            )
        }
    }

    override fun onFailure(exception: AccessControl.AccessControlException) {
        // Passes status true with empty messages and attaches the exception. This call runs on
        // whichever thread invoked onFailure.
        listener.onResult(true, "", "", "", exception)
        Log.e("Error", exception.message)
    }
}
