/*
 * Holds the parameters of an editorial search and flattens them into the query string that
 * `BLOXQuery.getEditorialSearch` appends to its URL. Only the query text is URL-encoded. Sections,
 * flags and keywords go in as given. Types are joined with an encoded comma. For example, query "a
 * b", sections "news", flags ["x",""] and types ["article","image"] with the default paging give
 * "q=a+b&l=11&o=0&c[]=news&fl=x,&t=article%2Cimage".
 */
package com.callavia.bloxsdk

import java.net.URLEncoder
import java.util.ArrayList

class BLOXQueryRequest() {
    var query: String? = null

    var sections: String? = null
    var keywords: ArrayList<String>? = arrayListOf()
    var flags: ArrayList<String>? = arrayListOf()

    var queryTypes: ArrayList<String> = arrayListOf()

    /**
     * Sent as the "l" parameter, with `offset` sent as "o". Both appear in every request string.
     */
    var length: Int = 11
    var offset: Int = 0

    var ordering: BLOXQueryRequestDirection = BLOXQueryRequestDirection.DESCENDING

    /**
     * Both secondary constructors run the no-arg constructor first and then overwrite its
     * defaults. The passed lists are stored by reference, not copied.
     */
    constructor(query: String?, section: String?, types: ArrayList<String>,
                keywords: ArrayList<String>?, flags: ArrayList<String>?): this() {
        this.query = query
        this.sections = section
        this.queryTypes = types
        this.keywords = keywords
        this.flags = flags
    }

    constructor(section: String?, types: ArrayList<String>): this()  {
        this.sections = section
        this.queryTypes = types
    }

    /**
     * Builds the query string of an editorial search request.
     */
    fun buildRequest(): String{
        var requestString = ""
        // Query
        if(query != null && query != ""){
            // `URLEncoder` turns spaces into "+", and the trailing "&" joins this part to the
            // length part that follows.
            requestString += "q=${URLEncoder.encode(query, "UTF-8")}&"
        }
        // Length
        requestString += "l="+ this.length +"&o="+offset
        // Sections
        if(!this.sections.isNullOrEmpty()){
            requestString += "&c[]="+ this.sections
        }
        if(this.flags != null){
            if(this.flags!!.size > 0){
                var temp = ""
                // Empty entries add no text but still get a separator, so ["", "b"] gives ",b".
                // The "fl" part is dropped only when every entry is empty and the list has one
                // element.
                for((i, obj) in this.flags!!.withIndex()) {
                    if(obj != ""){
                        temp += obj
                    }
                    if(i != this.flags!!.size-1){
                        temp += ","
                    }
                }
                if(temp != ""){
                    requestString += "&fl="+temp
                }
            }
        }
        // Keywords
        if(this.keywords != null){
            if(this.keywords!!.size > 0){
                var temp = ""
                for((i, obj) in this.keywords!!.withIndex()) {
                    if(obj != ""){
                        temp += obj
                    }
                    if(i != this.keywords!!.size-1){
                        temp += ","
                    }
                }
                if(temp != ""){
                    requestString += "&k="+temp
                }
            }
        }
        // Query Types
        requestString += "&t=${combineRequestTypes()}"
        return requestString
    }


    /**
     * An empty type list returns "", yet `buildRequest` still ends with "&t=". For example,
     * ["a","b","c"] gives "a%2Cb%2Cc".
     */
    fun combineRequestTypes(): String{
        var rValue = ""
        if(queryTypes.size > 0){
            for((i, obj) in queryTypes.withIndex()) {
                rValue = "$rValue$obj"
                if(i != queryTypes.size-1){
                    rValue = "$rValue%2C"
                }
            }
        }
        return rValue
    }
}
