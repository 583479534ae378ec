package com.callavia.bloxsdk.Model.Editorial.Asset

import org.json.JSONArray
import org.json.JSONObject

/*
Tags for an asset represent around 4 types of grouping, "site", "section", "keyword" and "geo".
 A given type can have 0 or many tags associated with it.
 This is a class that will help manage and group the tags based on the type.
 */

class BLOXAssetTags(data: JSONObject) {

    var data: JSONObject
    var site: ArrayList<String> = ArrayList()
    var section: ArrayList<String> = ArrayList()
    var keyword: ArrayList<String> = ArrayList()
    var geo: ArrayList<String> = ArrayList()

    /**
     * Each group is read on its own. A missing or non-array key gives an empty list, never null.
     */
    init {
        this.data = data
        site = convertJsonToList(this.data.optJSONArray("site"))
        section = convertJsonToList(this.data.optJSONArray("section"))
        keyword = convertJsonToList(this.data.optJSONArray("keyword"))
        geo = convertJsonToList(this.data.optJSONArray("geo"))
    }

    /**
     * Every element goes through optString, so non-string entries are stored in their string form
     * rather than skipped.
     */
    fun convertJsonToList(jsonArray: JSONArray?): ArrayList<String> {
        var returnList = ArrayList<String>()
        if (jsonArray != null && jsonArray.length() > 0 ){
            for (i in 0 until jsonArray.length() ) {
                returnList.add(jsonArray.optString(i))
            }
        }
        return returnList
    }

}
