/*
 * Holds a user's profile bound by Gson from snake_case JSON keys, and is Serializable so instances
 * can go through Java serialization. Only avatarUrl is a constructor parameter with a non-null
 * type, and every other property defaults to null.
 */
package com.callavia.bloxsdk.Model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class UserInfoModel(

    @field:SerializedName("avatar_url")
	var avatarUrl: String
) : Serializable {

    @SerializedName("id")
    var id: String? = null

    @SerializedName("screen_name")
    var screenName: String? = null

    /**
     * Properties typed Any? take whatever Gson makes of the JSON value (a String, Double, map or
     * list), so readers must check the type.
     */
    @SerializedName("first_name")
    var firstName: Any? = null

    @SerializedName("last_name")
    var lastName: Any? = null

    @SerializedName("email")
    var email: String? = null

    /**
     * The JSON key is_admin binds to the property admin.
     */
    @SerializedName("is_admin")
    var admin: Boolean? = null


    @SerializedName("phone")
    var phone: Any? = null

    @SerializedName("zip_code")
    var zipCode: Any? = null

    @SerializedName("home_town")
    var homeTown: Any? = null

    @SerializedName("municipality")
    var municipality: Any? = null

    @SerializedName("address")
    var address: Any? = null

    @SerializedName("city")
    var city: Any? = null

    @SerializedName("state")
    var state: Any? = null

    @SerializedName("country")
    var country: Any? = null

    @SerializedName("postal_code")
    var postalCode: Any? = null

    @SerializedName("region")
    var region: Any? = null

    @SerializedName("birthday")
    var birthday: Any? = null

    @SerializedName("about")
    var about: Any? = null

    @SerializedName("status")
    var status: String? = null

    @SerializedName("auth_time")
    var authTime: String? = null


}
