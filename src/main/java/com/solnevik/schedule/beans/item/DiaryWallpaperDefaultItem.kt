/*
 * Carries only a selection flag, settable through the constructor and false by default.
 */
package com.solnevik.schedule.beans.item

class DiaryWallpaperDefaultItem(var isSelected: Boolean = false)
