/*
 * Holds a named, sortable group of MaterialData items with creation and modification timestamps,
 * an optional cover picture and a nullable selection flag.
 */
package com.solnevik.schedule.beans.resp

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MainData(
    var coverPicture: String?,
    var createTime: String,
    var id: Int,
    var selected: Boolean? = false,
    var lastModificationTime: String,
    var materialData: MutableList<MaterialData> = mutableListOf(),
    var name: String,
    var sort: Int
)
