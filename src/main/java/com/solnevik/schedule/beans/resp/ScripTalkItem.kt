/*
 * Holds one message entry with sender details, read from JSON by Moshi and passed between Android
 * components as a Parcelable; isVip defaults to false.
 */
package com.solnevik.schedule.beans.resp

import android.os.Parcelable

import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class ScripTalkItem(
    val content: String,
    val createTime: String,
    val headimgurl: String,
    val id: Int,
    val isMyself: Boolean,
    val isRead: Int,
    val nickName: String,
    val sex: Int,
    val userId: Int,
    val isVip: Boolean? = false
) : Parcelable
