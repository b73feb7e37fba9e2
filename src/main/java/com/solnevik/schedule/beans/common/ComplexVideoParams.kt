/*
 * Holds the settings for one video job and lets them cross Android component boundaries as a
 * Parcelable. The no-argument constructor gives defaults that callers then set. writeToParcel and
 * the Parcel constructor must handle the fields in the same order. CREATOR rebuilds instances from
 * a Parcel.
 */
package com.solnevik.schedule.beans.common

import android.os.Messenger
import android.os.Parcel
import android.os.Parcelable

class ComplexVideoParams() : Parcelable {
    var totalStudyTime = 1

    var originalVideoPath = ""

    var musicPath = ""

    var reportStr = ""

    var needBindNotification = false

    var messager: Messenger? = null

    /**
     * Reads fields in the same order writeToParcel writes them: flag byte, int, three strings,
     * then the Messenger. Changing one order without the other shifts every later field.
     */
    constructor(parcel: Parcel) : this() {
        needBindNotification = parcel.readByte() != 0.toByte()
        totalStudyTime = parcel.readInt()
        // Null strings read from the parcel fall back to empty, so these properties stay non-null.
        originalVideoPath = parcel.readString() ?: ""
        musicPath = parcel.readString() ?: ""
        reportStr = parcel.readString() ?: ""
        messager = parcel.readParcelable(Messenger::class.java.classLoader)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (needBindNotification) 1 else 0)
        parcel.writeInt(totalStudyTime)
        parcel.writeString(originalVideoPath)
        parcel.writeString(musicPath)
        parcel.writeString(reportStr)
        parcel.writeParcelable(messager, flags)
    }

    /**
     * The companion is named CREATOR so Android finds it as the static CREATOR field that every
     * Parcelable needs.
     */
    companion object CREATOR : Parcelable.Creator<ComplexVideoParams> {
        override fun createFromParcel(parcel: Parcel): ComplexVideoParams {
            return ComplexVideoParams(parcel)
        }

        override fun newArray(size: Int): Array<ComplexVideoParams?> {
            return arrayOfNulls(size)
        }
    }


}
