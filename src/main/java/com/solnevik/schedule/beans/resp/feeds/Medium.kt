/*
 * Describes one media item by its height, url, width and optional video, and can be moved through
 * Android parcels, Java serialization and Moshi JSON.
 */
package com.solnevik.schedule.beans.resp.feeds

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Medium(
    var height: Int,
    var url: String,
    var width: Int,
    var video: String?
) : Parcelable, Serializable {

    // A missing url in the parcel is read back as an empty string; video stays null
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readString()
    )

    /**
     * The write order here must match the read order in the parcel constructor, or values land in
     * the wrong properties.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(height)
        parcel.writeString(url)
        parcel.writeInt(width)
        parcel.writeString(video)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcel readers look up the creator by the name CREATOR, which is why the companion object
     * carries that name.
     */
    companion object CREATOR : Parcelable.Creator<Medium> {
        override fun createFromParcel(parcel: Parcel): Medium {
            return Medium(parcel)
        }

        override fun newArray(size: Int): Array<Medium?> {
            return arrayOfNulls(size)
        }
    }
}
