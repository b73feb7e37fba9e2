/*
 * Handles taps on the write button by opening the editor for a new note. It picks primaryBooks on
 * page 0 and secondaryBooks on any other page, logs and reports the click, and then opens the
 * editor in that list's first book.
 */
package com.solnevik.schedule.activities.note

import android.view.View
import com.solnevik.schedule.activities.AddOrUpdateNoteActivity
import com.solnevik.schedule.databinding.ActivityNoteMainBinding
import app.push.EventLogger
import app.push.EventTracker
import app.push.NoteBookCache

class AddNoteClick(private val binding: ActivityNoteMainBinding,private val activity: NoteMainActivity) : (View) -> Unit {
    override fun invoke(it: View) {
        val list = if (binding.viewPager.currentItem == 0) {
            //添加的是笔记
            NoteBookCache.instance.primaryBooks
        } else {
            //添加的是日记
            NoteBookCache.instance.secondaryBooks
        }
        val curType = if (binding.viewPager.currentItem == 0) "笔记" else "日记"
        EventLogger.instance.logUiClick("笔记-添加一篇","本子外")
        EventTracker.instance.reportNoteAddCk("本子外",curType)
        // With a null or empty list, only the logging and reporting run and nothing opens. A
        // missing book id is passed as -1 and a missing type as 0.
        if (list != null && list.isNotEmpty()){
            EventLogger.instance.logUiClick("本子外")
            AddOrUpdateNoteActivity.startForNewNote(
                activity, list[0].id ?: -1, list[0].type?:0
            )
        }
    }
}
