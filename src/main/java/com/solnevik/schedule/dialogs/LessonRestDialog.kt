/*
 * Shows a full-screen picker for the break length between lessons, filled in onCreateAfter with
 * the values 5 through 60 in steps of 5. Callers read the choice with getRestDuration and can
 * preselect a value with scrollTo. Both depend on onCreateAfter having already filled mItems.
 */
package com.solnevik.schedule.dialogs

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.solnevik.schedule.R
import com.solnevik.schedule.commons.StringWheelAdapter
import com.solnevik.schedule.ktxs.defaultInit
import t.ext.singleClick
import me.simple.nicedialog.NiceFullScreenDialog
import me.simple.picker.widget.TextPickerView

class LessonRestDialog(context: Context) : NiceFullScreenDialog(context) {

    /**
     * Both views are looked up on first use, so they must not be touched before the layout is set.
     */
    private val mTvTitle by lazy { findViewById<TextView>(R.id.tvTitle) }
    private val mPickerView by lazy { findViewById<TextPickerView>(R.id.pickerWrapper) }

    private val mItems = ArrayList<String>()
    private val mAdapter = StringWheelAdapter(mItems)

    override fun onCreateAfter(savedInstanceState: Bundle?) {
        mTvTitle.text = "课间休息时长"

        findViewById<View>(R.id.dialogRoot).singleClick {
            dismiss()
        }

        mPickerView.defaultInit()

        // This yields 12 entries, "5", "10" … "60", which are kept as strings so they can be shown
        // and returned directly.
        for (i in 5..60 step 5) {
            mItems.add(i.toString())
        }
        mPickerView.setData(mItems)
    }

    fun getRestDuration(): String {
        // Maps the wheel's selected index back into mItems, so index 2 returns "15".
        return mItems[mPickerView.layoutManager.selectedPosition]
    }

    fun scrollTo(rest: Int) {
        // Posting waits until the picker has processed its data, so the scroll is not applied to
        // an empty list.
        mPickerView.post {
            val findIndex = mItems.indexOf(rest.toString())
            // Values not in the list, such as 7 or 90, leave the current selection unchanged.
            if (findIndex == -1) {
                return@post
            }
            mPickerView.scrollToPosition(findIndex)
        }
    }

    override fun setDimAmount(): Float {
        return 0.7f
    }

    override fun setLayoutRes(): Int {
        return R.layout.dialog_choice_lesson_duration
    }
}
