/*
 * Gson maps a reply's "result" array into profiles, and keys absent from the JSON keep these
 * defaults.
 */
package com.callavia.bloxsdk.Model.Profilelist

import com.google.gson.annotations.SerializedName

class ProfileResultModel {
    @SerializedName("result")
    var result: List<Profile> = listOf()

    class Profile {
        @SerializedName("id")
        var id: String = ""

        @SerializedName("name")
        var name: String = ""

        // Nullable, so a missing version stays null.
        @SerializedName("version")
        var version: Int? = null
    }
}
