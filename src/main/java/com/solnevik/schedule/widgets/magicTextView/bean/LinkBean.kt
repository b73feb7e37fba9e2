/*
 * Holds a link's title and URL, both nullable, and lets the pair be written to and rebuilt from a
 * Parcel.
 */
package com.solnevik.schedule.widgets.magicTextView.bean

import android.os.Parcel
import android.os.Parcelable

data class LinkBean(
    var linkTitle: String? = null,
    var linkUrl: String? = null,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LinkBean> {

            override fun createFromParcel(parcel: Parcel): LinkBean {
                // Reads the title and then the URL, the same order that writeToParcel writes them,
                // so reordering either side would swap the fields.
                return LinkBean(parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<LinkBean?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(linkTitle)
        parcel.writeString(linkUrl)
    }
}
