/*
 * Sticker settings request whose curriculumId defaults to 0; @JsonClass makes Moshi generate the
 * adapter that serializes it.
 */
package com.solnevik.schedule.beans.req

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StickerSettingReq(
    var stickersExtraData: String,
    var curriculumId: Int = 0
)
