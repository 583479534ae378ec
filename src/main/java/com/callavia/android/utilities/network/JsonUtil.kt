package com.callavia.android.utilities.network

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

/*
 * Safe readers for the gson trees the app gets from the server. A missing key, a null value or a
 * value of another kind gives the empty value ("", 0, false, an empty object or array), so the
 * parsers can read nested keys in one expression. Each comes in the form JsonParsers calls,
 * getString(json, "key"), and in the receiver form the repositories call, json.getString("key").
 */

private fun primitive(json: JsonObject?, key: String): JsonPrimitive? {
    val element = json?.get(key)
    return if (element is JsonPrimitive) element else null
}

fun getString(json: JsonObject?, key: String): String {
    return primitive(json, key)?.asString ?: ""
}

fun getInt(json: JsonObject?, key: String): Int {
    return try {
        primitive(json, key)?.asInt ?: 0
    } catch (e: Exception) {
        0
    }
}

fun getLong(json: JsonObject?, key: String): Long {
    return try {
        primitive(json, key)?.asLong ?: 0L
    } catch (e: Exception) {
        0L
    }
}

fun getDouble(json: JsonObject?, key: String): Double {
    return try {
        primitive(json, key)?.asDouble ?: 0.0
    } catch (e: Exception) {
        0.0
    }
}

/** The profile sends its flags as 1/0: a number is true when non-zero, a string when "1" or "true". */
fun getBoolean(json: JsonObject?, key: String): Boolean {
    val value = primitive(json, key) ?: return false
    return when {
        value.isNumber -> value.asDouble != 0.0
        value.isString -> value.asString.trim().let { it == "1" || it.equals("true", ignoreCase = true) }
        else -> value.asBoolean
    }
}

fun getJsonObject(json: JsonObject?, key: String): JsonObject {
    val element = json?.get(key)
    return if (element is JsonObject) element else JsonObject()
}

/** A lone object stands for an array of one: XmlToJson gives one repeated element that way. */
fun getJsonArray(json: JsonObject?, key: String): JsonArray {
    return when (val element: JsonElement? = json?.get(key)) {
        is JsonArray -> element
        is JsonObject -> JsonArray().apply { add(element) }
        else -> JsonArray()
    }
}

fun getStringArray(json: JsonObject?, key: String): List<String> {
    return getJsonArray(json, key).filterIsInstance<JsonPrimitive>().map { it.asString }
}

@JvmName("getStringOf")
fun JsonObject?.getString(key: String): String = getString(this, key)

@JvmName("getIntOf")
fun JsonObject?.getInt(key: String): Int = getInt(this, key)

@JvmName("getLongOf")
fun JsonObject?.getLong(key: String): Long = getLong(this, key)

@JvmName("getDoubleOf")
fun JsonObject?.getDouble(key: String): Double = getDouble(this, key)

@JvmName("getBooleanOf")
fun JsonObject?.getBoolean(key: String): Boolean = getBoolean(this, key)

@JvmName("getJsonObjectOf")
fun JsonObject?.getJsonObject(key: String): JsonObject = getJsonObject(this, key)

@JvmName("getJsonArrayOf")
fun JsonObject?.getJsonArray(key: String): JsonArray = getJsonArray(this, key)
