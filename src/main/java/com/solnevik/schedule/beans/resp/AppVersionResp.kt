/*
 * The JsonClass annotation has Moshi use the generated AppVersionRespJsonAdapter, which requires
 * all seven fields.
 */
package com.solnevik.schedule.beans.resp

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppVersionResp(
    var av: String,
    var cid: String,
    var description: String,
    var forcedUpdate: Boolean,
    var isOpen: Boolean,
    var title: String,
    var url: String,
)
