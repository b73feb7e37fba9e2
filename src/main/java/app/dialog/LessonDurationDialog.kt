package app.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import app.format.defaultInit
import app.dialog.BaseDialog3
import t.ext.setClickDebounced
import com.solnevik.schedule.R
import me.simple.picker.widget.TextPickerView

/**
 * Picker dialog for the lesson duration, 30 to 150 in steps of 5.
 */
class LessonDurationDialog(context: Context) : BaseDialog3(context) {
    private val pickerView: TextPickerView by lazy {
        findViewById(R.id.pickerWrapper)
    }
    private val items = mutableListOf<String>()

    override fun getLayoutId(): Int = R.layout.dialog_choice_lesson_duration

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<View>(R.id.dialogRoot).setClickDebounced {
            dismiss()
        }

        // 25 items: index i holds 30 + 5 * i, e.g. index 4 is "45".
        for (i in 30..150 step 5) {
            items.add(i.toString())
        }
        pickerView.defaultInit()
        pickerView.setData(items)
    }

    /**
     * The value at the picker's selected position.
     */
    fun getSelectedValue() = items[pickerView.layoutManager.selectedPosition]


    /**
     * Scrolls the picker to the given value if it is in the list.
     */
    fun scrollToValue(value: Int) {
        // Values off the 5-step grid, e.g. 47, are not found and leave the picker where it is.
        pickerView.post {
            val index = items.indexOf("$value")
            if (index == -1) return@post
            pickerView.scrollToPosition(index)
        }
    }

    override fun getHeightRatio(): Float = 0.7f
}
