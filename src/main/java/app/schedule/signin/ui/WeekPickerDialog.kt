/*
 * Shows a titled wheel picker over the given strings and reports the one chosen. initView styles
 * the picker, fills it, wires the buttons and sets the title. The confirm icon dismisses the
 * dialog and passes the current selection to onSelect, while the close icon or a tap on the root
 * layout dismisses it without calling onSelect.
 */
package app.schedule.signin.ui

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.solnevik.schedule.R
import app.dialog.BaseDialog3
import me.jessyan.autosize.utils.AutoSizeUtils
import me.simple.picker.widget.TextPickerView

class WeekPickerDialog(
    ctx: Context,
    private val title: String,
    private val items: List<String>,
    private val onSelect: (String) -> Unit
) : BaseDialog3(ctx) {

    /**
     * Looked up on first use, which works only once this dialog's content holds the layout from
     * getLayoutId.
     */
    private val pickerWeek: TextPickerView by lazy { findViewById(R.id.picker_week) }
    private val closeIcon: ImageView by lazy { findViewById(R.id.ivClose) }
    private val sureIcon: ImageView by lazy { findViewById(R.id.ivSure) }
    private val rootLayout: ConstraintLayout by lazy { findViewById(R.id.dialogRoot) }
    private val titleView: TextView by lazy { findViewById(R.id.title_tv) }

    override fun initView(savedInstanceState: Bundle?) {
        pickerWeek.apply {
            // Five rows stay visible with no dividers, and the selected row uses larger bold text.
            setVisibleCount(5)
            setDividerSize(0f)
            setDividerColor(Color.TRANSPARENT)
            setDividerVisible(false)
            setSelectedTextColor(Color.parseColor("#32323E"))
            setUnSelectedTextColor(Color.parseColor("#B7BAC3"))
            setSelectedTextSize(AutoSizeUtils.dp2px(context, 26f).toFloat())
            setUnSelectedTextSize(AutoSizeUtils.dp2px(context, 18f).toFloat())
            setSelectedIsBold(true)
        }
        pickerWeek.setData(items)

        imageClose()
        bindSureListener()
        titleView.text = title
    }


    override fun getLayoutId(): Int {
        return R.layout.dialog_count_week
    }

    private fun imageClose() {
        closeIcon.setOnClickListener {
            dismiss()
        }
        rootLayout.setOnClickListener {
            dismiss()
        }
    }

    private fun bindSureListener() {
        sureIcon.setOnClickListener {
            dismiss()
            // Called after dismiss, so onSelect runs while this dialog is already closing.
            onSelect(pickerWeek.getSelectedItem())
        }
    }
}
