/*
 * Article holds the fields of one parsed article and works out display values from them. The raw
 * content may be a JSON array of content objects or a plain string. contentAsList parses that
 * array, contentAsString joins its paragraphs, and contentAsHtml renders the joined text. The
 * children getter drops raw children whose asset already appears in the content and puts videos
 * first; isImageCollection and searchChildren both build on that filtered list. Every getter
 * recomputes on each access, so reading children parses the content again for each child.
 */
package com.callavia.android.articledetail.model

import android.text.Html
import android.text.Spanned
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonPrimitive
import com.callavia.android.search.model.Author
import com.callavia.android.search.model.Search
import com.callavia.android.search.model.SearchItem
import com.callavia.android.utilities.network.getString
import com.callavia.android.utilities.network.parseArticleContent
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Class that contains the data for article details.
 */
class Article(
    var id : String = "",
    var title: String = "",
    var byline: String = "",
    var type: String = "",
    var url: String = "",
    var canonicalUrl: String = "",
    var startTime: String = "",
    /** [JsonArray] of content objects or a [JsonPrimitive] string */
    private val content: JsonElement? = null,
    var flags: List<String> = emptyList(),
    var summary: String = "",
    var source: String = "",
    var resourceUrl: String = "",
    var hideHeadlines: Boolean = false,
    var hideDetails: Boolean = false,
    var updateTime: String = "",
    var previewImage: String = "",
    val videoType: String = "",
    var keywords: List<String> = emptyList(),
    var sectionTags: List<String> = emptyList(),
    /** Children in original order; for the filtered, sorted list use [children]. */
    children: List<Child> = emptyList(),
    var authors : List<Author> = emptyList(),
    var access: String = "",
    val collectionMode: String = "",
    var presentation: String? = null,
    var dynamicContentModel : DynamicContentModel? = null
) {
    /**
     * Parsed once at construction from the constructor's startTime, so later changes to startTime
     * do not update it. A failed parse or a null result falls back to Date(1000), one second after
     * the epoch.
     */
    val date: Date = try {
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.getDefault()).parse(startTime) ?: Date(1000)
    } catch (e: Exception) { Date(1000) }


    /**
     * Keeps the unfiltered constructor list, because the public name children belongs to the
     * filtered getter.
     */
    private val allChildren: List<Child> = children

    val isImageCollection : Boolean get() {
        if(collectionMode == "dynamic") return false
        if(type != "collection") return false
        // Only the filtered children are checked, so a non-dynamic "collection" whose children all
        // appear in the content counts as an image collection.
        for(child in children){
            if(child.assetType != "image"){
                return false
            }
        }
        return true
    }

    /**
     * Returns only the children that are NOT in the content, videos first.
     * See [isAssetInContent].
     */
    val children: List<Child> get() {
        var list = mutableListOf<Child>()
        for (child in allChildren) {
            // Each call runs isAssetInContent, which parses the whole content array again.
            if(!isAssetInContent(child.id)) list.add(child)
        }
        // The sort is stable, so only videos move ahead. For example, [image A, video B, image C]
        // becomes [B, A, C].
        list.sortWith { a,b ->
            if (a.assetType == "video" && b.assetType != "video") -1
            else if (a.assetType != "video" && b.assetType == "video") 1
            else 0
        }
        return list
    }

    data class Child(
        val id: String = "",
        val assetType: String = ""
    )

    data class DynamicContentModel(
        val selectedFullItem: Int = 0,
        val shortContentModels : List<SearchItem> = emptyList(),
        val fullContentModels : List<Article> = emptyList()
    )

    val searchChildren : Search get() {
        val list = children
        /**
         * The count is taken from the filtered list, not from every child passed to the
         * constructor.
         */
        val totalCount = list.size
        val searchItems = list.map {
            SearchItem (id = it.id, type = it.assetType)
        }
        return Search(totalCount, searchItems)
    }

    /**
     * A "dynamic" collection always counts as mixed, because isImageCollection returns false for
     * dynamic mode.
     */
    val isMixedMode get() = !isImageCollection && collectionMode in setOf("dynamic", "static")

    /**
     * Images and other assets may already be in the content. In that
     * case the child is left out of the listing to avoid duplicates.
     */
    private fun isAssetInContent(assetId: String) : Boolean {
        for (content in contentAsList){
            // Only "image" and "asset" entries are compared by assetId; every other content type
            // is ignored.
            if (content.type == "image" || content.type == "asset") {
                if(content.assetId == assetId) return true
            }
        }
        return false
    }



    /**
     * Parses the article's json content array into a list of [Content].
     * Elements that fail to parse are skipped.
     */
    val contentAsList : List<Content> get() {
        val list = mutableListOf<Content>()
        // String or null content is not a JsonArray, so it yields an empty list.
        val jsonContent = content as? JsonArray
        jsonContent?.forEach { element ->
            try {
                // An element that is not an object, or that parseArticleContent rejects, throws
                // and is skipped.
                val jsonObject = element.asJsonObject
                val item : Content = parseArticleContent(jsonObject)
                list.add(item)
            } catch (e: Exception) { e.printStackTrace() }
        }
        return list
    }


    /** Joins the paragraph contents of the article into an HTML string. */
    val contentAsString : String get() {
        try {
            // Null content matches no branch and falls through to the empty string at the end.
            when(content) {
                is JsonNull -> { return "" }
                is JsonPrimitive -> return content.asString
                is JsonArray -> {
                    val jsonContent = content.asJsonArray
                    val stringBuilder = StringBuilder()
                    for (element in jsonContent) {
                        // Only "para" entries are joined. A non-object element throws here, and
                        // the whole result becomes "".
                        if (getString(element.asJsonObject, "type") == "para") {
                            stringBuilder.append(getString(element.asJsonObject, "content"))
                            stringBuilder.append("<br><br>")
                        }
                    }
                    // Removes the trailing separator, so the paragraphs "a" and "b" give
                    // "a<br><br>b".
                    if (stringBuilder.isNotEmpty()) { stringBuilder.delete(stringBuilder.length - "<br><br>".length, stringBuilder.length) }
                    return stringBuilder.toString()
                }
            }
        } catch (e: Exception) { e.printStackTrace() }
        return ""
    }

    val contentAsHtml: Spanned get() {
        // Rebuilds the string from content on every access.
        return Html.fromHtml(
            contentAsString, Html.FROM_HTML_MODE_COMPACT
        )
    }



    /**
     * A url is not canonical when:
     * 1. This url is blank
     * 2. This url does not contain a "/"
     * 3. This url does not end with ".html"
     * 4. Underscores *_* or dashes *-* are missing after the last "/".
     */
    fun isUrlCanonical() : Boolean{
        if(canonicalUrl.isEmpty()) return false
        if (!canonicalUrl.contains("/")) return false
        if (!canonicalUrl.endsWith(".html")) return false
        // The slug keeps its leading "/". For example, ".../news/city-hall_ab12.html" gives
        // "/city-hall_ab12.html", which passes.
        val slug = canonicalUrl.substring(canonicalUrl.lastIndexOf("/"))
        return slug.contains("_") && slug.contains("-")
    }

    fun getCanonicalId() : String {
        try {
            var id = ""
            // A URL that is not empty but has no underscore returns "".
            if (canonicalUrl.isNotEmpty() && canonicalUrl.contains("_")) {
                // Takes exactly the 36 characters after the last underscore. If fewer remain,
                // substring throws and the catch returns "".
                id = canonicalUrl.substring(canonicalUrl.lastIndexOf("_") + 1, canonicalUrl.lastIndexOf("_") + 37)
            }
            return id
        } catch (e : Exception) {
            e.printStackTrace()
            return ""
        }
    }

    val section: String get() {
        if(sectionTags.isEmpty()) return ""
        // Only the first tag is used, and an empty list gives "".
        return sectionTags[0]
    }

    val flagsString : String get() {
        val builder = StringBuilder()
        if(flags.isNotEmpty()) {
            for (flag in flags) {
                // For example, ["breaking_news", "live"] gives "BREAKING NEWS, LIVE".
                builder.append(flag.uppercase(Locale.getDefault()).replace("_", " "))
                builder.append(", ")
            }
            // The two deletions remove the trailing comma and its space.
            if (builder.toString().endsWith(", ")) {
                builder.deleteCharAt(builder.toString().length - 1)
                builder.deleteCharAt(builder.toString().length - 1)
            }
        }
        return builder.toString()
    }

    val keywordsString : String get() {
        val builder = StringBuilder()
        if(keywords.isNotEmpty()) {
            for (keyword in keywords) {
                builder.append(keyword)
                builder.append(",")
            }
            // Keywords are joined without spaces, so ["a", "b"] gives "a,b".
            if (builder.toString().endsWith(",")) {
                builder.deleteCharAt(builder.toString().length-1)
            }
        }
        return builder.toString()
    }

    /**
     * An item [isBannerAd] when its [type] is "banner".
     */
    fun isBannerAd() = type == "banner"

    val headerTimestamp : String get() {
        // The month is not padded, the day is two digits, and the hour uses a 12-hour clock with a
        // marker. An unparsed startTime shows the Date(1000) fallback in the device time zone.
        val formatter = SimpleDateFormat("M/dd/yyyy h:mm a", Locale.getDefault())
        return formatter.format(date)
    }
}
