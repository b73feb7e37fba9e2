/*
 * Pairs a fixed week index with a mutable selection flag starting false.
 */
package com.solnevik.schedule.beans.item

class LessonWeekItemBean(val index: Int) {

    var isSelected: Boolean = false
}
