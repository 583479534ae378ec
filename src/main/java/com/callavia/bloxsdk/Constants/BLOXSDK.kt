/*
 * Holds process-wide SDK settings in mutable companion fields that are filled by set().
 */
package com.callavia.bloxsdk.Constants

class BLOXSDK {

    companion object {

        var DOMAIN: String = ""

        var API_KEY: String = ""

        var SECRET: String = ""

        var PROFILE_ID: String = ""

        fun set(domain: String, apiKey: String, secret: String, profileId: String) {
            DOMAIN = if(!domain.startsWith("http")) "https://$domain" else domain
            API_KEY = apiKey
            SECRET = secret
            PROFILE_ID = profileId
        }
    }
}
