/*
 * Holds one goods item: integer fields plus an image string, where only gid may be null; Moshi
 * generates its JSON adapter.
 */
package com.solnevik.schedule.beans.resp

import java.io.Serializable

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GoodsItem(
    val cid: Int,
    val height: Int,
    val image: String,
    val width: Int,
    val gid: Int?,
    val x: Int,
    val y: Int,
    val z: Int,
) : Serializable
