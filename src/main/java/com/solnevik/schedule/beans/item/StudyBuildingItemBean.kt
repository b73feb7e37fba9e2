/*
 * Holds a nullable room number and a room type that defaults to null.
 */
package com.solnevik.schedule.beans.item

class StudyBuildingItemBean(
    val roomNum: String?,   //教室号
    val roomType: Int? = null //教室类型
)
