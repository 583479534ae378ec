/*
 * Accepts a JSONObject when built, yet keeps no field from it.
 */
package com.callavia.bloxsdk.Model.Editorial.Asset

import org.json.JSONObject

class BLOXAssetLocation(data: JSONObject)
