/*
 * Data class wrapping a mutable list of class names, empty by default, with generated equality and
 * copy.
 */
package com.solnevik.schedule.beans.item

data class NoteClassNamesResp(
    val className: MutableList<String> = mutableListOf()
)
