/*
 * Shows a full-screen picker of lesson lengths from 30 to 150 in steps of 5 (25 choices), and a
 * tap on the root view dismisses it. Callers read the current choice as a string, or preselect one
 * with scrollTo.
 */
package com.solnevik.schedule.dialogs

import android.content.Context
import android.os.Bundle
import android.view.View
import com.solnevik.schedule.R
import com.solnevik.schedule.ktxs.defaultInit
import t.ext.singleClick
import me.simple.nicedialog.NiceFullScreenDialog
import me.simple.picker.widget.TextPickerView

class LessonDurationDialog(context: Context) : NiceFullScreenDialog(context) {

    private val mPickerView by lazy { findViewById<TextPickerView>(R.id.pickerWrapper) }

    private val mItems = mutableListOf<String>()

    override fun onCreateAfter(savedInstanceState: Bundle?) {
        findViewById<View>(R.id.dialogRoot).singleClick { dismiss() }

        for (i in 30..150 step 5) {
            mItems.add(i.toString())
        }

        mPickerView.defaultInit()

        mPickerView.apply {
            setData(mItems)
        }
    }

    override fun setLayoutRes() = R.layout.dialog_choice_lesson_duration

    fun getLessonDuration(): String {
        // Returns the item at the picker's selected position; the list is filled only in
        // onCreateAfter.
        return mItems[mPickerView.layoutManager.selectedPosition]
    }

    fun scrollTo(duration: Int) {
        // Posted so the scroll runs after the picker has its data and layout.
        mPickerView.post(Runnable {
            val index = mItems.indexOf(duration.toString())
            // Values off the step-5 grid or outside the range do nothing: 45 scrolls to index 3,
            // while 47 is not found.
            if (index == -1) return@Runnable
            mPickerView.scrollToPosition(index)
        })
    }

    override fun setDimAmount() = 0.7f
}
