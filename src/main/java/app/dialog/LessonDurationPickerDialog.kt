/*
 * Dialog with a scrolling text picker that offers the numbers 1 to 30 as strings. initView fills
 * values and gives the same list to the picker, so a picker position is also an index into values.
 * Callers read the choice with getSelectedValue and can preselect a number with scrollToValue. A
 * tap on the dialog root closes it.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.format.defaultInit
import com.solnevik.schedule.R
import app.dialog.BaseDialog3
import t.ext.setClickDebounced
import me.simple.picker.widget.TextPickerView

/**
 * 课程节数选择弹框
 */
class LessonDurationPickerDialog(context: Context) : BaseDialog3(context) {

    private val pickerView by lazy { findViewById<TextPickerView>(R.id.pickerWrapper) }

    private val titleView by lazy { findViewById<TextView>(com.gd.glrecord.R.id.tvTitle) }

    /**
     * Holds the picker's entries in display order, so index i holds "i+1".
     */
    private val values = mutableListOf<String>()

    override fun getLayoutId(): Int {
        return R.layout.dialog_choice_lesson_duration
    }

    override fun initView(savedInstanceState: Bundle?) {
        titleView.text = ""
        findViewById<View>(R.id.dialogRoot).setClickDebounced {
            dismiss()
        }
        // Fills the list with 30 entries, "1" through "30".
        for (i in 1..30) {
            values.add("$i")
        }
        pickerView.defaultInit()
        pickerView.setData(values)
    }

    override fun getDimAmount(): Float {
        return 0.7f
    }

    /**
     * The picker's selected position is used as a list index, so position 4 returns "5".
     */
    fun getSelectedValue(): String {
        return values[pickerView.layoutManager.selectedPosition]
    }

    fun scrollToValue(value: Int) {
        // Runs through post, so the lookup and scroll happen on a later pass of the view's message
        // queue.
        pickerView.post {
            val index = values.indexOf(value.toString())
            // A value outside 1 to 30, such as 31, is not in the list and leaves the picker where
            // it was.
            if (index == -1) return@post
            pickerView.scrollToPosition(index)
        }
    }
}
