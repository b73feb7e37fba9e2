/*
 * Creates a new notebook on top of the shared notebook form. launch packs the notebook type,
 * whether to open the notebook afterwards and the source into the intent. initListener preselects
 * the type tab from that extra, and onNoteBookSaved logs the save and, when asked to, opens the
 * record list for the new notebook id. Back presses from the toolbar or the system always go
 * through the exit dialog.
 */
package com.solnevik.schedule.activities.note

import android.content.Context
import android.content.Intent
import com.solnevik.schedule.beans.req.EditNoteBookReq
import app.push.EventLogger
import app.push.EventTracker
import app.push.ToastHelper

/**
 *  新建笔记本Activity
 *  @see CommonNewNoteBookActivity
 */
class CreateNewNoteBookActivity : CommonNewNoteBookActivity() {

    companion object {

        /**
         * 打开新建笔记本页面
         * @param context 上下文环境
         * @param type 笔记本类型，0为学习记录，否则为日记
         * @param needOpen 是否打开对应笔记本
         * @param from 来源
         */
        @JvmStatic
        fun launch(context: Context, type: Int, needOpen: Boolean, from: String) {
            val launchIntent = Intent(context, CreateNewNoteBookActivity::class.java)
            // The keys "type", "needOpen" and "from" are read back by initListener and
            // onNoteBookSaved, so they must match exactly.
            launchIntent.putExtra("type", type)
            launchIntent.putExtra("needOpen", needOpen)
            launchIntent.putExtra("from", from)
            context.startActivity(launchIntent)
        }
    }

    /**
     * Runs after the base form has saved, with the id of the new notebook; it reads the extras
     * that launch stored.
     */
    override fun onNoteBookSaved(noteBookId: Int, saveParams: EditNoteBookReq) {
        ToastHelper.instance.showLongToast("")
        EventLogger.instance.logNotebookEdit(
            "",
            if (binding.studyRecordTv.isSelected) "" else "",
            when {
                saveParams.coverId != 0 -> "${saveParams.coverId}"
                else -> ""
            },
            binding.switcher.isChecked,
            null
        )

        EventTracker.instance.reportNoteCreateSaveIm(
            intent?.getStringExtra("from") ?: "",
            when {
                saveParams.hasPassword == 1 -> ""
                else -> ""
            },
            when {
                saveParams.type == 0 -> ""
                else -> ""
            },
            when {
                saveParams.coverId != 0 -> "${saveParams.coverId}"
                else -> ""
            },
        )

        // A missing extra means false, so the page opens nothing further after saving.
        val needOpen = intent?.getBooleanExtra("needOpen", false) ?: false
        if (needOpen) {
            // A null type falls back to 0, and a null title falls back to an empty title.
            NoteRecordListActivity.start(
                this@CreateNewNoteBookActivity,
                noteBookId,
                saveParams.type ?: 0,
                saveParams.title ?: ""
            )
        }
    }

    override fun updateCoverList() {
        //不用实现 忽略
        return
    }

    override fun initListener() {
        super.initListener()
        // Only 0 selects the study tab; any other value, for example 1 or 2, selects the day tab.
        val type = intent?.getIntExtra("type", 0) ?: 0
        if (type == 0) {
            // A simulated tap rather than setting isSelected, so the tab's click listener runs as
            // it would for a user tap; this must come after super.initListener.
            binding.studyRecordTv.performClick()
        } else {
            binding.dayRecordTv.performClick()
        }
    }

    override fun initView() {
        super.initView()
        //设置返回按钮
        binding.toolBar.setBackClick { onBackPressed() }
    }

    override fun onBackPressed() {
        // The dialog appears even if nothing has been entered yet.
        getExitDialog().show()
    }
}
