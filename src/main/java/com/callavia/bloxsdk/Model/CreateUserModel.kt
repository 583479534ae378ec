/*
 * Gson fills these from a user record; absent keys keep the defaults shown, and an explicit null
 * sets admin to null.
 */
package com.callavia.bloxsdk.Model

import com.google.gson.annotations.SerializedName

class CreateUserModel {
    @SerializedName("id")
    var id: String = ""

    @SerializedName("email")
    var email: String = ""

    @SerializedName("screen_name")
    var screenName: String = ""

    @SerializedName("admin")
    var admin: Boolean? = false

    @SerializedName("avatar_url")
    var avatarUrl: String = ""

    @SerializedName("status")
    var status: String = ""
}
