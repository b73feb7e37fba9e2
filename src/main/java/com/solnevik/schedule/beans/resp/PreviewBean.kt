/*
 * Serializable, immutable preview record holding an image string and its integer height and width.
 */
package com.solnevik.schedule.beans.resp

import java.io.Serializable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PreviewBean(
        val height: Int,
        val image: String,
        val width: Int
) : Serializable
