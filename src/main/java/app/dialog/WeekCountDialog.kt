package app.dialog

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.dialog.BaseDialog3
import t.ext.setClickDebounced
import com.solnevik.schedule.R
import me.jessyan.autosize.utils.AutoSizeUtils
import me.simple.picker.widget.TextPickerView

/**
 * Dialog for picking a number of weeks.
 */
class WeekCountDialog(context: Context) : BaseDialog3(context) {

    /**
     * Filled with numeric strings by showWeeks, so the sure handler can read the selection back
     * with toInt().
     */
    val pickerWeek: TextPickerView by lazy {
        findViewById(R.id.picker_week)
    }
    val closeView: ImageView by lazy {
        findViewById(R.id.ivClose)
    }

    val sureView: ImageView by lazy {
        findViewById(R.id.ivSure)
    }

    val rootLayout: ConstraintLayout by lazy {
        findViewById(R.id.dialogRoot)
    }

    val contentLayout: ConstraintLayout by lazy {
        findViewById(R.id.dialogContent)
    }

    /**
     * Swallows clicks on the content so they don't reach the root, which dismisses.
     */
    private object EmptyClickListener : View.OnClickListener {
        override fun onClick(view: View?) {
        }
    }

    override fun getLayoutId() = R.layout.dialog_count_week


    /**
     * Root and content are nested, so the content needs its own listener for taps inside it not to
     * dismiss.
     */
    override fun initView(savedInstanceState: Bundle?) {

        setupPicker(pickerWeek)

        contentLayout.setOnClickListener(EmptyClickListener)

        closeView.setOnClickListener {
            dismiss()
        }

        // Tapping outside the content closes the dialog
        rootLayout.setOnClickListener {
            dismiss()
        }
    }


    // Passes the selected week count to the callback, then closes
    fun setOnSureListener(onSure: (count: Int) -> Unit) {
        sureView.setClickDebounced {
            onSure(pickerWeek.selectedItem.toInt())
            dismiss()
        }
    }

    /**
     * Fills the picker with 1..maxWeek and scrolls to lastWeek if it is set.
     */
    fun showWeeks(maxWeek: Int, lastWeek: Int) {
        val weeks = mutableListOf<String>()
        for (i in 1..maxWeek) {
            weeks.add(i.toString())
        }
        pickerWeek.setData(weeks)

        if (lastWeek > 0) {
            // Posted to the view's queue so the scroll comes after the data set just above is
            // applied.
            pickerWeek.post {
                if (lastWeek <= maxWeek) {
                    pickerWeek.scrollToPosition(lastWeek - 1)
                }
            }
        }
    }

    // Picker look: visible rows, divider, text colors, sizes and bold selection
    private fun setupPicker(picker: TextPickerView) = picker.run {
        setVisibleCount(5)
        setDividerSize(500f)
        setSelectedTextColor(Color.parseColor("#32323E"))
        setUnSelectedTextColor(Color.parseColor("#B7BAC3"))
        // Sizes are given in dp and converted to pixels, because the picker takes raw pixel sizes.
        setSelectedTextSize(AutoSizeUtils.dp2px(context, 26f).toFloat())
        setUnSelectedTextSize(AutoSizeUtils.dp2px(context, 18f).toFloat())
        setSelectedIsBold(true)
    }
}
