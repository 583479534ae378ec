/*
 * Runs the access check for an asset and hands its result to the listener, turning a null message
 * into an empty string.
 */
package com.callavia.bloxsdk

suspend fun verifyAssetAndNotify(
    asset: AccessControl.BLOXAsset,
    token: String,
    listener: AccessControl.ResultListener
) {
    val result: AccessControl.Result = AccessControl.verifyAsset(asset, token)
    val status: Boolean = result.access
    val message: String = result.message ?: ""
    listener.onResult(
        status,
        message,
        result.offerMessage,
        result.ruleMessage,
        result.exception
    )
}
