/*
 * Study-note version of the notebook home screen, type 0. Its top gap comes from arguments. After
 * its own load, it also fetches type-1 books when that cache is empty. It rebuilds the list
 * whenever dayChecked changes and caps the number of notebooks before it opens the creation
 * screen.
 */
package com.solnevik.schedule.fragments.note

import android.os.Bundle
import app.format.DimenUtils
import app.push.EventTracker
import app.push.NoteBookCache
import app.push.ToastHelper
import com.solnevik.schedule.activities.note.CreateNewNoteBookActivity

/**
 * 学习记录笔记
 */
class StudyRecordNoteFragment : NoteMainFragment() {

    override fun getType(): Int {
        return 0
    }

    override fun getTopDistance(): Int {
        // Bundle.getInt returns 0 for a missing key, so the 42dp fallback applies only when no
        // arguments Bundle is set at all. newInstance always stores one.
        return arguments?.getInt("topDistance")?:DimenUtils.dp2px(42)
    }

    override fun initData() {
        super.initData()
        // loadNoteBook(1) from this fragment only fills NoteBookCache.secondaryBooks, because 1
        // differs from getType(). The shown list and switchState are left unchanged.
        if (NoteBookCache.instance.secondaryBooks.isNullOrEmpty()){
            //拉取日记本数据
            loadNoteBook(1)
        }
    }

    companion object {
        /**
         * topDistance defaults to 42dp, the same value the diary fragment uses. singleShow set to
         * true forces list mode in the base class.
         */
        fun newInstance(topDistance: Int = DimenUtils.dp2px(42),singleShow: Boolean = false): StudyRecordNoteFragment {
            return StudyRecordNoteFragment().apply {
                arguments = Bundle().apply {
                    putInt("topDistance", topDistance)
                    putBoolean("singleShow", singleShow)
                }
            }
        }
    }

    override fun initView() {
        super.initView()
        EventTracker.instance.reportNoteIm("笔记")
        viewModel.dayChecked.observe(this, androidx.lifecycle.Observer {
            EventTracker.instance.reportNoteSwitch("笔记")
            setupRecyclerView()
            refreshItemDecoration()
        })
    }

    override fun openCreateBook() {
        EventTracker.instance.reportNoteCreateCk("主页","笔记")
        // bookList ends with the add-button entry after a load, so 31 items means 30 real
        // notebooks.
        if (adapter.items.size >= 31) {
            ToastHelper.instance.showLongToast("本子数已达上限~")
            return
        }
        CreateNewNoteBookActivity.launch(requireActivity(), getType(), true,"主页")
    }
}
