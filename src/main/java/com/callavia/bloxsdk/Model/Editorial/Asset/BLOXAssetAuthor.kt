/*
 * Takes a JSONObject at construction but stores nothing from it.
 */
package com.callavia.bloxsdk.Model.Editorial.Asset

import org.json.JSONObject

class BLOXAssetAuthor(data: JSONObject)
