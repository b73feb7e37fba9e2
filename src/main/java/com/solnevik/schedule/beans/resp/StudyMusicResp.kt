/*
 * Describes one music entry whose fields are all nullable; isSelect, progress and showPb can
 * change after construction.
 */
package com.solnevik.schedule.beans.resp

data class StudyMusicResp (
    val id: Int? = -1,
    val isDefault: Boolean? = false,
    val name: String? = "",
    val picture: String? = "",
    val sort: Int? = -1,
    val url: String? = "",
    val selectedPicture: String? = "",
    var isSelect: Boolean?,
    val isVip: Boolean? = false,
    var progress: Int? = 0,
    var showPb: Boolean? = false,
)
