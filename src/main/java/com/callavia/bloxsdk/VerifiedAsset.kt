/*
 * Adapts plain asset fields to the AccessControl.BLOXAsset interface. Each getter returns its
 * constructor value unchanged, except the access type, which is parsed from text.
 */
package com.callavia.bloxsdk

import com.callavia.bloxsdk.Model.Editorial.Asset.BLOXAsset
import java.util.Date
import java.util.Locale

class VerifiedAsset(private val id: String,
                    private val assetType: String,
                    private val flags: List<String>,
                    private val keywords: List<String>,
                    private val access: String,
                    private val assetURL: String,
                    private val date: Date
) : AccessControl.BLOXAsset{

    override fun getIdAccess(): String {
        return id
    }

    override fun getAssetTypeAccess(): String {
        return assetType
    }

    override fun getFlagsAccess(): List<String> {
        return flags
    }

    override fun getKeywordsAccess(): List<String> {
        return keywords
    }

    /**
     * The text is matched case-insensitively by upper-casing it in the root locale, which avoids
     * locale-specific case rules. For example, "abc" would look up ABC. Any string that matches no
     * constant falls back to DEFAULT.
     */
    override fun getTypeAccess(): BLOXAsset.AccessType {
        return try {
            BLOXAsset.AccessType.valueOf(access.uppercase(Locale.ROOT))
        } catch (e: Exception) {
            BLOXAsset.AccessType.DEFAULT
        }
    }

    override fun getUrlAccess(): String {
        return assetURL
    }

    override fun getDateAccess(): Date {
        return date
    }


}
