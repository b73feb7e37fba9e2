/*
 * Pairs a nickname with a numeric user id as a serializable value that Moshi maps to and from
 * JSON.
 */
package com.solnevik.schedule.beans.resp.feeds

import java.io.Serializable

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class At(
        var nickname: String,
        var userId: Int
) : Serializable
