/*
 * A picker dialog for the break length between lessons. initView fills lessonItems with a no-break
 * label followed by minute values and hands the list to the picker. The two public methods
 * translate between picker positions and minute strings.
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
import ui.drawable.StringListAdapter

class LessonDurationDialog2(context: Context) : BaseDialog3(context) {

    override fun getDimAmount(): Float {
        return 0.7f
    }
    private val titleView by lazy {
        findViewById<TextView>(com.gd.glrecord.R.id.tvTitle)
    }
    private val pickerView by lazy {
        findViewById<TextPickerView>(R.id.pickerWrapper)
    }
    private val lessonItems = ArrayList<String>()
    private val adapter = StringListAdapter(lessonItems)

    override fun getLayoutId(): Int {
        return R.layout.dialog_choice_lesson_duration
    }

    override fun initView(savedInstanceState: Bundle?) {
        titleView.text = "课间休息时长"
        findViewById<View>(R.id.dialogRoot).setClickDebounced { dismiss() }
        pickerView.defaultInit()
        lessonItems.add("不休息")
        // Adds 5, 10, and so on up to 60, so the list holds 13 entries, with the label at index 0.
        for (i in 5..60 step 5) {
            lessonItems.add("$i")
        }
        pickerView.setData(lessonItems)
    }

    /**
     * 获取当前选中的时长
     */
    fun getSelectedDuration(): String {
        val lengthStr = lessonItems[pickerView.layoutManager.selectedPosition]
        // The label entry maps to "0"; every other entry is already a minute string.
        return if ("不休息" == lengthStr) "0" else lengthStr
    }

    fun scrollToDuration(duration: Int) {
        pickerView.post {
            // Posted so it runs after the picker is laid out. A duration of 0, or one off the
            // 5-minute grid such as 7, is not found and leaves the selection unchanged.
            val index = lessonItems.indexOf("$duration")
            if (index == -1) {
                return@post
            }
            pickerView.scrollToPosition(index)
        }
    }
}
