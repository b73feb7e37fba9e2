/*
 * Carries an imported school entry and implements Parcelable by hand so it can be passed between
 * Android components. writeToParcel and CREATOR.createFromParcel must handle the same fields in
 * the same order, or every later field is read wrong. Nullable non-string fields are written with
 * a leading presence flag.
 */
package com.solnevik.schedule.beans.resp

import android.os.Parcel
import android.os.Parcelable

 data class ImportSchoolResp(
    val id: Int?,
    val name: String?,
    val schoolName: String?,
    var url: String?,
    val isMatched:Boolean?,
    var timeMill: Long?,
    var account: String?,
    var pwd: String?
):Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each nullable Int, Boolean or Long is preceded by an int flag: 0 means null and no value
     * follows, 1 means the value follows.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(id)
        }
        dest.writeString(name)
        dest.writeString(schoolName)
        dest.writeString(url)
        if (isMatched == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The Boolean is stored as an int, so true is written as flag 1 followed by 1.
            dest.writeInt(if (isMatched) 1 else 0)
        }
        if (timeMill == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(timeMill!!)
        }
        dest.writeString(account)
        dest.writeString(pwd)
    }

    companion object CREATOR : Parcelable.Creator<ImportSchoolResp> {
        /**
         * Reads flags and values in exactly the write order; a flag of 0 yields null and reads no
         * value after it.
         */
        override fun createFromParcel(parcel: Parcel): ImportSchoolResp {
           return ImportSchoolResp(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ImportSchoolResp?> {
         return arrayOfNulls(size)
        }
    }
}
