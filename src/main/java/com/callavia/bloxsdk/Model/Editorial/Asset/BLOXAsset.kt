/*
 * Builds an editorial asset from one JSON object, filling every property once in the constructor
 * and exposing some of them through the AccessControl.BLOXAsset overrides. Plain fields are read
 * with org.json opt accessors. A missing key therefore gives an empty string, 0 or false rather
 * than null. Nested tags, relationships, authors and location are handed to helper types. The
 * getters only read these fields, except the date getter, which parses startTimeString again on
 * each call.
 */
package com.callavia.bloxsdk.Model.Editorial.Asset

import com.callavia.bloxsdk.AccessControl
import com.callavia.bloxsdk.Model.Editorial.BLOXAssetType
import java.net.MalformedURLException
import java.net.URL
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

open class BLOXAsset @Throws(MalformedURLException::class, JSONException::class) constructor(assetData: JSONObject) : AccessControl.BLOXAsset {

    var id: String?
    var slug: String?
    var revision: Int
    var title: String?
    var byline: String?
    var type: BLOXAssetType = BLOXAssetType.fromValue("article")
    var url: URL?
    var canonicalUrl: URL?
    var startTimeString: String?
    var links: JSONArray?
    var flags: ArrayList<String> = ArrayList()
    var published: Boolean
    var priority: Int?
    var presentation: String?
    var summary: String?
    var source: Any?
    var updateTimeString: String?
    var accessType: AccessType = AccessType.DEFAULT
    var tags: BLOXAssetTags?

    // related assets
    var children: ArrayList<BLOXAssetRelationship> = ArrayList()
    var parents: ArrayList<BLOXAssetRelationship> = ArrayList()
    var siblings: ArrayList<BLOXAssetRelationship> = ArrayList()
    var authors : ArrayList<BLOXAssetAuthor>? = ArrayList()
    var location: BLOXAssetLocation? = null

    enum class AccessType {
        DEFAULT,
        FREE,
        LOCKED
    }

    init {
        id = assetData.optString("id")
        slug = assetData.optString("slug")
        revision = assetData.optInt("revision")
        title = assetData.optString("title")
        byline = assetData.optString("byline")

        var typeString: String = assetData.optString("type")
        type = BLOXAssetType.fromValue(typeString)
        // A missing "url" gives an empty string, and URL throws MalformedURLException for it. The
        // constructor then fails instead of leaving url null.
        url = URL(assetData.optString("url"))
        canonicalUrl = URL(assetData.optString("url"))
        startTimeString = assetData.optString("start_time")
        links = assetData.optJSONArray("links")

        // Flags are only appended, so the list stays empty when "flags" is absent or empty.
        var flagsJson = assetData.optJSONArray("flags")
        if (flagsJson != null && flagsJson.length() > 0 ){
            for (i in 0 until flagsJson.length() ) {
                flags.add(flagsJson.optString(i))
            }
        }

        published = assetData.optBoolean("published")
        priority = assetData.optInt("priority")
        presentation = assetData.optString("presentation")
        summary = assetData.optString("summary")
        source = assetData.optString("source")
        updateTimeString = assetData.optString("update_time")
        // An absent "access" gives an empty string, which valueOf rejects with
        // IllegalArgumentException. The catch then keeps DEFAULT. A value of "free" uppercases to
        // FREE.
        try {
            accessType = AccessType.valueOf(assetData.optString("access").uppercase())
        } catch (e : java.lang.Exception){
            e.printStackTrace()
        }


        // tags is null when "tags" is absent, and getKeywordsAccess then returns an empty list.
        var generalTagsJson = assetData.optJSONObject("tags")
        if (generalTagsJson != null ){
            tags = BLOXAssetTags(generalTagsJson!!)
        } else tags = null

        //relationships

        var childRelationships: ArrayList<BLOXAssetRelationship> = arrayListOf()
        var parentRelationships: ArrayList<BLOXAssetRelationship> = arrayListOf()
        var siblingRelationships: ArrayList<BLOXAssetRelationship> = arrayListOf()

        // The three lists are built locally and assigned only at the end of this block. Without
        // "relationships", children, parents and siblings keep their empty initial lists.
        var relationshipsJson = assetData?.optJSONObject("relationships")
        if (relationshipsJson != null) {

            // Each entry must be a JSON object, or getJSONObject throws JSONException. Entries
            // whose "id" is empty or missing are skipped.
            var childs = relationshipsJson.optJSONArray("child") ?: JSONArray()
            for (i in 0 until childs.length()) {
                var jsonObj = childs.getJSONObject(i)
                var assetId = jsonObj.optString("id")
                var assetType = jsonObj.optString("asset_type")
                var bloxAssetType = BLOXAssetType.fromValue(assetType)

                if (assetId.length > 0 && bloxAssetType != null)  {
                    childRelationships.add(BLOXAssetRelationship(assetId, bloxAssetType))
                }
            }

            var parent = relationshipsJson.optJSONArray("parent") ?: JSONArray()
            for (i in 0 until parent.length()) {
                var jsonObj = parent.getJSONObject(i)
                var assetId = jsonObj.optString("id")
                var assetType = jsonObj.optString("asset_type")
                // Parent and sibling types are resolved with valueOf on the uppercased text,
                // whereas child types use fromValue.
                var bloxAssetType = BLOXAssetType.valueOf(assetType.uppercase(Locale.getDefault()))

                if (assetId.length > 0 && bloxAssetType != null)  {
                    parentRelationships.add(BLOXAssetRelationship(assetId, bloxAssetType))
                }
            }

            var sibling = relationshipsJson.optJSONArray("sibling") ?: JSONArray()
            for (i in 0 until sibling.length()) {
                var jsonObj = sibling.getJSONObject(i)
                var assetId = jsonObj.optString("id")
                var assetType = jsonObj.optString("asset_type")
                var bloxAssetType = BLOXAssetType.valueOf(assetType.uppercase(Locale.getDefault()))

                if (assetId.length > 0 && bloxAssetType != null)  {
                    siblingRelationships.add(BLOXAssetRelationship(assetId, bloxAssetType))
                }
            }
            children = childRelationships
            parents = parentRelationships
            siblings = siblingRelationships
        }

            // authors

            var authorsJson = assetData.optJSONArray("authors")
            // authors becomes null when the key is absent, but an empty list when the array has no
            // entries. Callers can tell these two cases apart.
            if (authorsJson != null) {
                var authorList : ArrayList<BLOXAssetAuthor> = ArrayList()
                for (i in 0 until authorsJson.length()) {
                    var obj = authorsJson.getJSONObject(i)
                    authorList.add( BLOXAssetAuthor( obj))
                }
                authors = authorList
            } else authors = null

            // location is null unless "location" holds a JSON object.
            var locationJson = assetData.optJSONObject("location")
            if (locationJson != null) {
                location = BLOXAssetLocation(locationJson)
            } else location = null
    }

    /**
     * id comes from optString, so this fallback only applies if id is set to null later.
     */
    override fun getIdAccess(): String = id ?: ""

    @Throws(ParseException::class)
    override fun getDateAccess(): Date {
            // The pattern expects a numeric zone offset after the seconds. A missing start_time
            // becomes an empty string, and parse throws ParseException for it.
            val dateFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault())
            val date = dateFormatter.parse(startTimeString?: "")
            // If parse yields null, the result falls back to 1000 ms after the epoch.
            return date ?: Date(1000)
    }

    override fun getAssetTypeAccess(): String = type.key

    /**
     * The constructor always sets url to a non-null URL, so this fails only if url is set to null
     * later.
     */
    override fun getUrlAccess(): String = url!!.toString()

    /**
     * Returns the live flags list, so callers see any later changes to it.
     */
    override fun getFlagsAccess(): List<String> = flags

    override fun getKeywordsAccess(): List<String> = tags?.keyword ?: listOf()

    override fun getTypeAccess(): AccessType = accessType
}
