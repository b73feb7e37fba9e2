/*
 * Mutable JSON model pairing a share picture string with share text.
 */
package com.solnevik.schedule.beans.resp

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class QRCodeData(
        var sharePicture: String,
        var shareStr: String
)
