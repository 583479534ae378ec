/*
 * Holds an author's profile strings and lets them pass through Android Parcels, writing and
 * reading all eight fields in one fixed order.
 */
package com.callavia.android.search.model

import android.os.Parcel
import android.os.Parcelable

data class Author(
        val id: String = "",
        val screenName: String = "",
        val firstName: String = "",
        val lastName: String? = "",
        val email: String = "",
        val title: String = "",
        val avatarUrl: String = "",
        val byline: String = ""
) : Parcelable {
    /**
     * Reads fields in the exact order writeToParcel writes them; every read except lastName uses
     * !!, so a null string in those slots throws NullPointerException.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
    ) {
    }

    /**
     * Any reordering or new field needs the matching change in the Parcel constructor, or values
     * land in the wrong properties.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(screenName)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(email)
        parcel.writeString(title)
        parcel.writeString(avatarUrl)
        parcel.writeString(byline)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android finds it when rebuilding an Author from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<Author> {
        override fun createFromParcel(parcel: Parcel): Author {
            return Author(parcel)
        }

        /**
         * Returns size empty slots, for example three nulls when size is 3.
         */
        override fun newArray(size: Int): Array<Author?> {
            return arrayOfNulls(size)
        }
    }
}
