/*
 * Holds a building's id, non-null name and integer sort value.
 */
package com.solnevik.schedule.beans.resp

data class StudyBuildingResp(
    val id: Int,
    val name: String,
    val sort: Int
)
