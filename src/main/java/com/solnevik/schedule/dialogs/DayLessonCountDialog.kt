/*
 * Full-screen picker dialog that offers lesson counts from 1 to 30 as strings. onCreateAfter fills
 * mItems and hands the same list to the picker, so positions in the picker and in mItems match.
 * Callers read the choice with getLessonCount and can preselect one with scrollTo. A click on the
 * root view dismisses the dialog.
 */
package com.solnevik.schedule.dialogs

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.solnevik.schedule.R
import com.solnevik.schedule.ktxs.defaultInit
import t.ext.singleClick
import me.simple.nicedialog.NiceFullScreenDialog
import me.simple.picker.widget.TextPickerView

class DayLessonCountDialog(context: Context) : NiceFullScreenDialog(context) {
    private val mPickerView by lazy { findViewById<TextPickerView>(R.id.pickerWrapper) }
    private val mTvTitle by lazy { findViewById<TextView>(R.id.tvTitle) }

    private val mItems = mutableListOf<String>()

    override fun setDimAmount(): Float {
        return 0.7f
    }

    override fun setLayoutRes(): Int {
        return R.layout.dialog_choice_lesson_duration
    }

    override fun onCreateAfter(savedInstanceState: Bundle?) {
        mTvTitle.text = "一天课节数"

        val dialogRoot = findViewById<View>(R.id.dialogRoot)
        dialogRoot.singleClick {
            dismiss()
        }

        // Items are "1" to "30", so a count's index is count minus one; for example, scrollTo(5)
        // finds index 4.
        for (i in 1..30) {
            mItems.add(i.toString())
        }
        mPickerView.defaultInit()
        mPickerView.setData(mItems)
    }

    fun getLessonCount(): String {
        // The picker's selected position indexes straight into mItems because both hold the same
        // list.
        val selectedPos = mPickerView.layoutManager.selectedPosition
        return mItems[selectedPos]
    }

    fun scrollTo(count: Int) {
        // post defers the lookup and scroll to a later run on the view's message queue instead of
        // doing them at once.
        mPickerView.post {
            val index = mItems.indexOf(count.toString())
            // Counts outside 1 to 30, such as 0 or 31, match no item and leave the current
            // selection unchanged.
            if (index == -1) return@post
            mPickerView.scrollToPosition(index)
        }
    }
}
