/*
 * Holds one material entry read from JSON; every property is mutable and has a default, so a
 * partial object can be built or updated in place.
 */
package com.solnevik.schedule.beans.resp

import com.squareup.moshi.JsonClass

/**
 * Moshi generates this adapter at build time. A key missing from the JSON keeps its Kotlin
 * default. An explicit null is accepted only by the nullable properties and makes parsing fail on
 * the others.
 */
@JsonClass(generateAdapter = true)
data class MaterialData(
    var code: String = "",
    var progress: Int?= 0,
    var showPb: Boolean? = false,
    var selected: Boolean = false,
    var isDefault: Boolean = false,
    var textColor: String = "#ffffff",
    var isVip: Boolean = false,
    var coverPicture: String = "",
    var uploadTime: String? = "",
    var uploadUser: String? = "",
    var createTime: String = "",
    var fileUrl: String = "",
    var gifPicture: String? = "",
    var height: Double = 0.0,
    var id: Int = 0,
    var name: String = "",
    var picture: String = "",
    var sort: Int = 0,
    var width: Double = 0.0
)
