/*
 * Wraps one read-only floor number.
 */
package com.solnevik.schedule.beans.item

class StudyBuildingFloorItemBean(val floorNum: Int)
