/*
 * Read-only, Java-serializable type record with two ids, name and required flag.
 */
package com.solnevik.schedule.beans.resp

import java.io.Serializable

import com.squareup.moshi.JsonClass

/**
 * Moshi generates the JSON adapter, so classifyType falls back to 0 when the key is missing.
 */
@JsonClass(generateAdapter = true)
data class TypeBean (
    val id: Int,
    val typeId: Int,
    val name: String,
    val required: Boolean,
    val classifyType: Int? = 0
) :Serializable
