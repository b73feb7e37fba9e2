/*
 * Immutable holder for a building's numeric fields, code and name.
 */
package com.solnevik.schedule.beans.req

data class BuildingData(
    val buildingNum: Int,
    val code: String,
    val count: Int,
    val id: Int,
    val name: String,
    val sort: Int
)
