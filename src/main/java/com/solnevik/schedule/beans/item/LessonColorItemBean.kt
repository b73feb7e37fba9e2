/*
 * Pairs a color string with a selection flag; noneColor is true only for an exact match of the
 * fully transparent "#00000000".
 */
package com.solnevik.schedule.beans.item

class LessonColorItemBean(val color: String) {
    var isSelected: Boolean = false
    var noneColor: Boolean = "#00000000" == color
}
