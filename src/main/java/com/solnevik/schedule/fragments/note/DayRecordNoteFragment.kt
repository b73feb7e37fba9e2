/*
 * Diary version of the shared notebook home screen. It fixes the type at 1 and the top gap at
 * 42dp. It logs view events and rebuilds the list whenever the view model's studyChecked value
 * changes. It also caps the number of notebooks before it opens the creation screen.
 */
package com.solnevik.schedule.fragments.note

import android.os.Bundle
import app.format.DimenUtils
import app.push.EventLogger
import app.push.EventTracker
import app.push.ToastHelper
import com.solnevik.schedule.activities.note.CreateNewNoteBookActivity

/**
 * 日记主页
 */
class DayRecordNoteFragment : NoteMainFragment() {


    /**
     * 1 matches NoteMainFragment.TYPE_DAY_RECORD, so events, cache slots and the new-book
     * broadcast are filtered against diary books.
     */
    override fun getType() = 1

    override fun getTopDistance(): Int {
        // The base class passes this value as the last argument of the list-mode divider
        // decoration when init runs.
        return DimenUtils.dp2px(42)
    }

    companion object {
        fun newInstance(singleShow: Boolean = false): DayRecordNoteFragment {
            return DayRecordNoteFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("singleShow", singleShow)
                }
            }
        }
    }

    override fun initView() {
        super.initView()
        EventTracker.instance.reportNoteIm("日记")
        EventLogger.instance.logUiLaunch("日记")
        // The list is rebuilt here because the grid-or-list preference may have changed while the
        // other tab was shown.
        viewModel.studyChecked.observe(this, androidx.lifecycle.Observer {
            EventTracker.instance.reportNoteSwitch("日记")
            setupRecyclerView()
            refreshItemDecoration()
        })
    }

    override fun openCreateBook() {
        EventTracker.instance.reportNoteCreateCk("主页","日记")
        // adapter.items is the base class's bookList, and each successful load adds one add-button
        // entry to it. So 31 items means 30 real notebooks plus that entry.
        if (adapter.items.size >= 31) {
            ToastHelper.instance.showLongToast("本子数已达上限~")
            return
        }
        CreateNewNoteBookActivity.launch(requireActivity(), getType(), true,"主页")
    }
}
