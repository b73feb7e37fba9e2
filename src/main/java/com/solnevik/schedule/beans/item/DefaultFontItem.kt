/*
 * Carries only a selection flag, false until a caller sets it.
 */
package com.solnevik.schedule.beans.item

class DefaultFontItem {

    var isSelected:Boolean = false
}
