/*
 * Holds a nullable layout type, extra string and two string lists.
 */
package com.solnevik.schedule.beans.resp.board

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BoardMenuResp(
    var layoutType: Int?,
    var extra: String?,
    var enableList: List<String>?,
    var backupList: List<String>?,
)
