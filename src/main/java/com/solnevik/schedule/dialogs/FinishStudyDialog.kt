/*
 * Full-screen confirmation dialog for finishing a focus plan that reports its display and button
 * clicks through DataReportHelper. The positive button dismisses the dialog and then calls
 * onResult. The negative button and the root view only dismiss it, and a root click reports
 * nothing.
 */
package com.solnevik.schedule.dialogs

import android.content.Context
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.TextView
import com.solnevik.schedule.R
import com.solnevik.schedule.helpers.DataReportHelper
import t.ext.singleClick
import me.simple.nicedialog.NiceFullScreenDialog

class FinishStudyDialog(ctx: Context, private val onResult: () -> Unit) : NiceFullScreenDialog(ctx) {

    private val mNegative by lazy { findViewById<TextView>(R.id.negative_tv) }
    private val mPositive by lazy { findViewById<TextView>(R.id.positive_tv) }
    private val mRoot by lazy { findViewById<FrameLayout>(R.id.dialogRoot) }

    override fun setLayoutRes(): Int {
        return R.layout.dialog_finish_study
    }

    override fun onCreateAfter(savedInstanceState: Bundle?) {
        // Reported once per creation, before any button can be clicked.
        DataReportHelper.studyRoomFinishFocusPlanDialogShow()
        mNegative.singleClick {
            DataReportHelper.studyRoomFinishFocusPlanDialogClick(false)
            dismiss()
        }
        mPositive.singleClick {
            DataReportHelper.studyRoomFinishFocusPlanDialogClick(true)
            dismiss()
            // onResult runs after dismiss has been requested, so the callback never sees this
            // dialog still open for further input.
            onResult()
        }
        // Dismisses without calling onResult and without a click report.
        mRoot.singleClick {
            dismiss()
        }
    }

}
