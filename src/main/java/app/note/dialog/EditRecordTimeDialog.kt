/*
 * A full-screen dialog with a year, month and day picker. It opens on a given time and passes the
 * picked Calendar to selectTime on confirm. onCreate sets up the window and content, then runs
 * initView. initView builds the backgrounds, sets the selectable range through the overridable
 * setupPickerRange, and then scrolls the picker to the start time. Taps on the root view or the
 * close icon dismiss the dialog.
 */
package app.note.dialog

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.ViewGroup
import app.format.DimenUtils
import app.push.DateUtils
import com.solnevik.schedule.databinding.DialogEditRecordTimeBinding
import com.hi.dhl.binding.viewbind.DialogViewBinding as ViewBindingDelegate
import me.simple.picker.widget.TextPickerView
import app.dialog.BaseDialog
import t.ext.clickDebounced
import me.simple.picker.utils.PickerUtils
import java.util.Calendar
import java.util.Date

open class EditRecordTimeDialog(val ctx: Context, val time: Long, val selectTime: (Calendar) -> Unit) : BaseDialog(ctx) {
    internal val binding by ViewBindingDelegate(DialogEditRecordTimeBinding::class.java)
    override fun initView(savedInstanceState: Bundle?) {
        binding.whiteBg.background = GradientDrawable().apply {
            setColor(ColorStateList.valueOf(Color.parseColor("#ECF8FE")))
            cornerRadius = DimenUtils.dp(6).toFloat()
        }
        // The range must be set first, because scrollToDate searches the items that the range
        // produces.
        setupPickerRange()
        scrollToDate(time)
        binding.rootView2.clickDebounced { dismiss() }
        binding.closeImg.clickDebounced { dismiss() }
        // swallows clicks so they do not reach rootLayout and close the dialog
        binding.contentLayout.clickDebounced {

        }
        binding.sureImg.clickDebounced {
            selectTime(binding.pickerStartTime.calendar)
            dismiss()
        }
        binding.viewBg.background = GradientDrawable().apply {
            setColor(ColorStateList.valueOf(Color.parseColor("#ECF8FE")))
            val r = DimenUtils.dp(20).toFloat()
            // top-left and top-right corners rounded, bottom corners square
            cornerRadii = floatArrayOf(
                r,
                r,
                r,
                r,
                0f,
                0f,
                0f,
                0f
            )

        }

        // The picker's height is not known until layout, so the band is sized after a delay to one
        // third of it. For example, a 300 px picker gives a 100 px band.
        binding.pickerStartTime.postDelayed({
            binding.whiteBg.layoutParams = binding.whiteBg.layoutParams.apply {
                height = binding.pickerStartTime.height / 3
            }
        }, 100)
    }

    open fun setupPickerRange() {
        val endCal = DateUtils.newCalendar()
        val startCal = DateUtils.newCalendar()
        startCal.clear()
        // clear() zeroes the time fields. If the current year is Y, the range runs from midnight
        // on January 1 of Y−10 up to the present moment.
        startCal[endCal[Calendar.YEAR] - 10, Calendar.JANUARY] = 1
        binding.pickerStartTime.setDateInterval(startCal, endCal)
    }

    fun scrollToDate(firstDay: Long) {
        val date = Date()
        // time is in epoch seconds, so it is converted to milliseconds here.
        date.time = firstDay * 1000
        val cal = DateUtils.newCalendar()
        cal.time = date
        val mInitialYear = cal[Calendar.YEAR]
        // Calendar.MONTH is zero-based, so 1 is added to match the picker's month labels.
        val mInitialMonth = cal[Calendar.MONTH] + 1
        val mInitialDay = cal[Calendar.DAY_OF_MONTH]
        // The picker is posted to so its year, month and day columns (children 0, 1 and 2) exist
        // before their items are searched.
        binding.pickerStartTime.post {
            val picker = binding.pickerStartTime
            val yearView = (picker.getChildAt(0)) as TextPickerView
            val monthView = (picker.getChildAt(1)) as TextPickerView
            val dayView = (picker.getChildAt(2)) as TextPickerView
            var index = yearView.mItems.indexOf(mInitialYear.toString())
            // A value missing from a column's items, such as a year outside the range, leaves that
            // column at its current position.
            if (index != -1) {
                yearView.scrollToPosition(index)
            }
            index = monthView.mItems.indexOf(PickerUtils.formatTwoChars(mInitialMonth))
            if (index != -1) {
                monthView.scrollToPosition(index)
            }
            index = dayView.mItems.indexOf(PickerUtils.formatTwoChars(mInitialDay))
            if (index != -1) {
                dayView.scrollToPosition(index)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The order matters: the window is configured, then the content view is set, then the
        // views are initialised.
        initWindow(savedInstanceState)
        setContentView(binding.rootView2)
        initView(savedInstanceState)
    }

    fun showForRecord(recordId: Int) {
        show()
    }

    /**
     * Filling the screen lets rootView2 catch taps outside the content and dismiss the dialog.
     */
    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT
}
