/*
 * Shows a picker dialog for choosing a study time in minutes and reports the choice in seconds
 * through onTimeSelected. Views are looked up lazily by id from the layout that getLayoutId names,
 * so each is resolved on first use in initView. Confirming passes the selected minutes times 60,
 * while closing or tapping outside passes 0, and all three handlers then dismiss. Each time the
 * dialog is shown, the picker is reset to its first entry.
 */
package app.dialog

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.dialog.BaseDialog3
import t.ext.setClickDebounced
import com.solnevik.schedule.R
import com.solnevik.schedule.widgets.BackgroundTextPickerView
import me.jessyan.autosize.utils.AutoSizeUtils

class StudyTimeRequirementDialog(
    ctx: Context,
    private val onTimeSelected: (Int) -> Unit
) : BaseDialog3(ctx) {

    var value: Int = 0

    /**
     * These lookups are lazy and unsynchronized, so the first access must come after the layout
     * has been inflated.
     */
    private val rootLayout by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<ConstraintLayout>(R.id.dialogRoot)
    }

    private val contentLayout by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<ConstraintLayout>(R.id.dialogContent)
    }

    private val closeButton by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<ImageView>(R.id.ivClose)
    }

    private val sureButton by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<ImageView>(R.id.ivSure)
    }

    private val picker by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<BackgroundTextPickerView>(R.id.pickerTime)
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_study_time_requirement
    }

    private fun setupPicker(picker: BackgroundTextPickerView) {
        picker.setColor(-1)
        picker.setSelectedTextColor(Color.parseColor("#333333"))
        picker.setUnSelectedTextColor(Color.parseColor("#B7BAC3"))
        picker.setSelectedTextSize(AutoSizeUtils.dp2px(picker.context, 20f))
        picker.setUnSelectedTextSize(AutoSizeUtils.dp2px(picker.context, 18f))
        picker.setSelectedIsBold(true)

        // 25 entries: 5, 10, ..., 125 minutes
        val items = mutableListOf<String>()
        var minute = 5
        repeat(25) {
            items.add(minute.toString())
            minute += 5
        }
        picker.setData(items)
    }

    override fun initView(savedInstanceState: Bundle?) {
        setupPicker(picker)

        rootLayout.setClickDebounced {
            // 0 signals cancellation. It can't be confused with a real choice, because the
            // smallest entry is 5 minutes, or 300 seconds.
            onTimeSelected(0)
            dismiss()
        }
        contentLayout.setClickDebounced { }
        closeButton.setClickDebounced {
            onTimeSelected(0)
            dismiss()
        }
        // For example, picking "25" yields 1500. toInt succeeds because every entry is a plain
        // number string.
        sureButton.setClickDebounced {
            // selected minutes converted to seconds
            onTimeSelected(picker.selectedItem.toInt() * 60)
            dismiss()
        }
    }

    override fun show() {
        super.show()
        // The scroll is posted so it runs after the picker is laid out. It resets the picker to 5
        // minutes on every show, discarding the previous selection.
        picker.post {
            picker.scrollToPosition(0)
        }
    }
}
