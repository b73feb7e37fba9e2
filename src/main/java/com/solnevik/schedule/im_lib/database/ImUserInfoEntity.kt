package com.solnevik.schedule.im_lib.database

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A chat user's name and picture as last fetched, kept so lists show them without asking the
 * IM server again. [letter] is the char code the contact list groups by.
 */
@Entity(tableName = "tb_im_user")
data class ImUserInfoEntity(
    @PrimaryKey
    @ColumnInfo(name = "imId")
    val imId: String,
    @ColumnInfo(name = "avatar")
    val avatar: String,
    @ColumnInfo(name = "nickName")
    val nickName: String,
    @ColumnInfo(name = "letter")
    val letter: Int
) : Parcelable {
    // Parcelable by hand: friend pickers hand the chosen users back in a result intent.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(imId)
        dest.writeString(avatar)
        dest.writeString(nickName)
        dest.writeInt(letter)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ImUserInfoEntity> {
        override fun createFromParcel(source: Parcel) =
            ImUserInfoEntity(source.readString() ?: "", source.readString() ?: "", source.readString() ?: "", source.readInt())

        override fun newArray(size: Int) = arrayOfNulls<ImUserInfoEntity>(size)
    }
}
