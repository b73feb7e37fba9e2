/*
 * Mutable holder of two flags, serialized by a Moshi-generated JSON adapter.
 */
package com.solnevik.schedule.beans.resp

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class WetherInputInfoRes {
    var isBasicInfo: Boolean = false
    var isSchoolInfo: Boolean? = null
}
