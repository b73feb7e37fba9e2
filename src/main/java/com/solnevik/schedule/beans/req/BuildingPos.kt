/*
 * Mutable record with all-nullable fields, serialized by Moshi through a generated adapter.
 */
package com.solnevik.schedule.beans.req

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BuildingPos(
    var buildingName:String?,
    var code:String?,
    var isTop:Boolean?
)
