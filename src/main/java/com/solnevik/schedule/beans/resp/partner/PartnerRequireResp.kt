/*
 * Holds a partner requirement response whose properties are all nullable and default to null, so
 * any subset may be filled in.
 */
package com.solnevik.schedule.beans.resp.partner

import android.os.Parcelable

import com.solnevik.schedule.beans.resp.Label

import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

/**
 * Moshi generates a JSON adapter for it, and Parcelize lets it be passed between Android
 * components.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class PartnerRequireResp(
    var id: Int? = null,
    var isRelease: Boolean? = null,
    var publicStatus: Int? = null,
    var requireContent: String? = null,
    var labelsArr: MutableList<Label>? = null,
    val inviteCode: String? = null,
    val selfIntroduction: String? = null,
    val inviteUrl: String? = null

) : Parcelable
