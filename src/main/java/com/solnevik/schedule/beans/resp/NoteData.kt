/*
 * Declares the note record used with Moshi JSON and Android Parcelable; only isVip is optional,
 * defaulting to false.
 */
package com.solnevik.schedule.beans.resp

import android.os.Parcelable

import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class NoteData(
    val headimgurl: String,
    var isRead: Int,
    val lastCreateTime: String,
    val nickName: String,
    val sex: Int,
    val userId: Int,
    val isVip: Boolean? = false
) : Parcelable
