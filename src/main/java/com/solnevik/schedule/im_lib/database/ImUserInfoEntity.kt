package com.solnevik.schedule.im_lib.database

import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize

/**
 * A chat user's name and picture as last fetched, kept so lists show them without asking the
 * IM server again. [letter] is the char code the contact list groups by.
 */
@Parcelize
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
) : Parcelable
