/*
 * Pairs a code, id and name with an optional list of Option values; every property is nullable and
 * read-only.
 */
package com.solnevik.schedule.beans.resp

data class Config(
    val code: String?,
    val id: Int?,
    val name: String?,
    val options: List<Option>?
)
