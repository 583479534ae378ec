/*
 * Takes a JSONObject in its constructor but holds no properties.
 */
package com.callavia.bloxsdk.Model.Editorial

import org.json.JSONObject

class BLOXAssetRelatedAssetProperties(data: JSONObject)
