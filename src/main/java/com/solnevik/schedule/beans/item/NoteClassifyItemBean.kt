/*
 * Holds a name with a mutable selection flag; the class is marked deprecated.
 */
package com.solnevik.schedule.beans.item

@Deprecated("274废弃")
class NoteClassifyItemBean(
    val name: String,
    var isSelected: Boolean = false
)
