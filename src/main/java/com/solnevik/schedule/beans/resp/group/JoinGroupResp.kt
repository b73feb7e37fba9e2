/*
 * Holds a group's id, name, icon and avatar strings, all nullable, with a Moshi-generated JSON
 * adapter.
 */
package com.solnevik.schedule.beans.resp.group

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JoinGroupResp(
    var avatars: List<String>?,
    var icon: String?,
    var id: Int?,
    var name: String?
)
