/*
 * Pairs a MaterialData item with its DiaryFontItemBinder view holder and has no posting method of
 * its own.
 */
package com.solnevik.schedule.beans.event

import com.solnevik.schedule.beans.resp.MaterialData
import com.solnevik.schedule.itembinders.DiaryFontItemBinder

data class FontItemClickEvent(val item: MaterialData,val holder: DiaryFontItemBinder.VH)
