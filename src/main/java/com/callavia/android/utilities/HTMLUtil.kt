/*
 * Detects whether text looks like HTML and rewrites size attributes so content fills its view. The
 * check uses one precompiled pattern, while the rewrites search the string directly and only touch
 * the first matching attribute.
 */
package com.callavia.android.utilities

import java.util.regex.Pattern

private const val TAG_SELF_CLOSING = "<\\w+((\\s+\\w+(\\s*=\\s*(?:\".*?\"|'.*?'|[^'\">\\s]+))?)+\\s*|\\s*)/>"
private const val HTML_ENTITY = "&[a-zA-Z][a-zA-Z0-9]+;"
private const val TAG_START = "<\\w+((\\s+\\w+(\\s*=\\s*(?:\".*?\"|'.*?'|[^'\">\\s]+))?)+\\s*|\\s*)>"
private const val TAG_END = "</\\w+>"

/**
 * Matches a start tag followed anywhere later by an end tag (DOTALL lets this span lines), or a
 * self-closing tag, or a named entity of at least two characters, so "&lt;" matches but "&a;" does
 * not.
 */
private val htmlPattern: Pattern = Pattern.compile(
    "($TAG_START.*$TAG_END)|($TAG_SELF_CLOSING)|($HTML_ENTITY)",
    Pattern.DOTALL
)

/**
 * Uses find, so any matching substring counts: "Hi <br/> there" is HTML.
 */
fun String.isHtml(): Boolean = htmlPattern.matcher(this).find()

// this is find and replace it's going to find the width attribute and replace it with full width so it
// takes up the width of the screen.
fun String.applyHtmlFullWidth(): String {
    var htmlText = this
    if (contains("width=\"")) {
        // 7 is the length of width=", so `<img width="300">` becomes `<img width="100%">`.
        val startString = substring(0, indexOf("width=\"") + 7)
        val endString = substring(indexOf("\"", indexOf("width=\"") + 7))
        htmlText = "$startString${"100%"}$endString"
    }
    return htmlText
}

fun String.applyHtmlFullWidthAndHeight(): String {
    var htmlText = this
    if (contains("width=\"")) {
        // Removes the whole attribute, leaving its leading space, so `<img width="300"
        // height="200">` ends as `<img  >`.
        val startString = substring(0, indexOf("width=\""))
        val endString = substring(indexOf("\"", indexOf("width=\"") + 7) + 1)
        htmlText = "$startString$endString"
    }
    if (htmlText.contains("height=\"")) {
        val startString = htmlText.substring(0, htmlText.indexOf("height=\""))
        // 8 is the length of height="; the search runs on text that has already lost its width.
        val endString = htmlText.substring(htmlText.indexOf("\"", htmlText.indexOf("height=\"") + 8) + 1)
        htmlText = "$startString$endString"
    }
    return htmlText
}
