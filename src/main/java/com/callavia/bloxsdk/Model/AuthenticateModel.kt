/*
 * Gson model of an authentication response; each top-level field is nullable and stays null when
 * its key is absent.
 */
package com.callavia.bloxsdk.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AuthenticateModel {
    @SerializedName("id")
    @Expose
    var id: String? = null

    @SerializedName("avatar_url")
    @Expose
    var avatarUrl: String? = null

    @SerializedName("screen_name")
    @Expose
    var screenName: String? = null

    @SerializedName("authtoken")
    @Expose
    var authtoken: AuthToken? = null

    /**
     * A second avatar key alongside avatar_url; Gson fills whichever keys the JSON holds, so
     * either one may be null.
     */
    @SerializedName("avatarurl")
    @Expose
    var avatarurl: String? = null

    @SerializedName("screenname")
    @Expose
    var screenname: String? = null

    @SerializedName("services")
    @Expose
    var services: List<Any>? = null

    @SerializedName("auth_assertion_url")
    @Expose
    var authAssertionUrl: String? = null

    /**
     * Gson does not enforce Kotlin nullability, so a missing key can still leave value null here.
     */
    data class AuthToken(
        val value: String,
        val expires: Long,
        val httponly: Boolean
    )
}
