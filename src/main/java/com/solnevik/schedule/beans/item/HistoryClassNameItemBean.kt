/*
 * Pairs a fixed class name with a mutable selection flag starting false.
 */
package com.solnevik.schedule.beans.item

class HistoryClassNameItemBean(val className: String) {

    var isSelected: Boolean = false
}
