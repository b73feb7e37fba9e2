/*
 * Pair of Content and Key strings, serialized by a generated Moshi adapter.
 */
package com.solnevik.schedule.beans.resp

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Policy(var Content: String, var Key: String)
