/*
 * Holds one activity entry read from JSON. Every property is nullable and mutable, so a missing or
 * null key simply leaves that property null.
 */
package com.solnevik.schedule.beans.resp

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActivityConfig(
var destination: String?,
var duration: Int?,
var endTime: String?,
var h5: String?,
var height: Int?,
var image: String?,
var isNew: Boolean?,
var name: String?,
var origin: Boolean?,
var sort: Int?,
var startTime: String?,
var timestamp: Int?,
var useTitle: Boolean?,
var vipShow: Boolean?,
var width: Int?
)
