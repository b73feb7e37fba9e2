/*
 * Creation request that combines a pay type with a list of Option entries.
 */
package com.solnevik.schedule.beans.req

data class SpecialCreateBody(
    val payType: Int,
    val options: List<Option>
)
