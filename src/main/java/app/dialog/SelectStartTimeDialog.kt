/*
 * Shows a year-month-day picker in a dialog and hands the confirmed date back as a formatted
 * string. initView picks one of two date spans from type, sets the title and wires the close,
 * backdrop and confirm taps. setDate and setRange show the dialog and then change the selection or
 * span from outside. scrollToDate works on the picker's year, month and day columns directly,
 * after layout, so that they line up with a date string.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.push.DateUtils
import app.push.EventTracker
import app.dialog.BaseDialog3
import me.simple.picker.utils.PickerUtils
import com.solnevik.schedule.R
import me.simple.picker.datepicker.DatePickerView
import me.simple.picker.widget.TextPickerView
import java.util.Calendar
import java.util.Date

/**
 * A type equal to TYPE_TIME gives a span of ten years on either side and a fixed title. Any other
 * value, including the default 0, shows title and a span of one year on either side.
 */
class SelectStartTimeDialog(
    ctx: Context,
    private val type: Int = 0,
    private val title: String = "开学时间",
    private val onSelect: (String) -> Unit
) : BaseDialog3(ctx) {
    val startTimePicker by lazy { findViewById<DatePickerView>(R.id.pickerStartTime) }
    val closeIcon by lazy { findViewById<ImageView>(R.id.ivClose) }
    private val titleView by lazy { findViewById<TextView>(com.gd.glrecord.R.id.titleTv) }
    val sureIcon by lazy { findViewById<ImageView>(R.id.ivSure) }
    val dialogRoot by lazy { findViewById<ConstraintLayout>(R.id.dialogRoot) }
    val whiteBg by lazy { findViewById<View>(R.id.white_bg) }

    var selectedSTime: String? = null
        private set

    override fun initView(savedInstanceState: Bundle?) {
        if(type == TYPE_TIME) {
            setTenYearPicker()
            titleView.text = "时间"
        } else {
            titleView.text = title
            setRangePicker()
        }
        // The height is read after a 100 ms delay because the picker has no measured height while
        // initView runs. The white band becomes one third of the picker, so a 600 px picker gives
        // a 200 px band.
        startTimePicker.postDelayed({
            whiteBg.layoutParams=whiteBg.layoutParams.apply {
                height = startTimePicker.height/3
            }
        },100)


        closeIcon.setOnClickListener { dismiss() }
        dialogRoot.setOnClickListener {
            dismiss()
        }
        sureIcon.setOnClickListener {
            // The dialog is dismissed before the calendar is read, and this still works because
            // the picker view keeps its selection after dismissal.
            dismiss()
            val mCalendar = startTimePicker.calendar
            val time = DateUtils.formatCalendarWith(mCalendar, DateUtils.chineseDateFormat())
            onSelect(time)
        }
    }

    private fun setTenYearPicker() {
        val mCalendar = DateUtils.newCalendar()
        val startCalendar =
            DateUtils.newCalendar().apply {
                clear()
            }
        // The clone is taken after clear(), so both bounds start with zeroed time fields and
        // differ only in the year, month and day set below.
        val endCalendar = startCalendar.clone() as Calendar
        // Months are zero-based, so 0 and 11 are January and December. If the current year is Y,
        // the span runs from January 1 of Y-10 to December 31 of Y+10.
        startCalendar.set(mCalendar.get(Calendar.YEAR) - 10, 0, 1)
        endCalendar.set(mCalendar.get(Calendar.YEAR) + 10, 11, 31)
        startTimePicker.setDateInterval(startCalendar, endCalendar)
        // A failed preselection of today is only logged, and the dialog still opens with the span
        // already set.
        try {
            startTimePicker.selectedItem(Date())
        } catch (e: Exception) {
            EventTracker.logCustomException(e)
        }
    }

    private fun setRangePicker() {
        //当前日期
        val mCalendar = DateUtils.newCalendar()
        //最小日期，mCalendar-1年
        val startCalendar =
            DateUtils.newCalendar().apply {
                clear()
            }
        //最大日期，mCalendar+1年
        val endCalendar = startCalendar.clone() as Calendar
        // For current year Y, this gives January 1 of Y-1 through December 31 of Y+1.
        startCalendar.set(mCalendar.get(Calendar.YEAR) - 1, 0, 1)
        endCalendar.set(mCalendar.get(Calendar.YEAR) + 1, 11, 31)
        startTimePicker.setDateInterval(startCalendar, endCalendar)
        try {
            startTimePicker.selectedItem(Date())
        } catch (e: Exception) {
            EventTracker.logCustomException(e)
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.dialog_select_start
    }

    companion object {
        const val TYPE_TIME = 1
    }

    /** Shows the dialog with the given date picked. */
    fun setDate(date: Date) {
        show()
        startTimePicker.selectedItem(date)
    }

    /**
     * Shows the dialog with min as the earliest day, up to the end of the tenth year after it, and
     * the given date picked.
     */
    fun setRange(min: Calendar, date: Date) {
        show()
        // The end bound is cleared before its date is set, so its time fields are zero. If min
        // falls in year Y, the span ends on December 31 of Y+10.
        val endCalendar = DateUtils.newCalendar().apply { clear() }
        endCalendar.set(min.get(Calendar.YEAR) + 10, 11, 31)
        startTimePicker.setDateInterval(min, endCalendar)
        startTimePicker.selectedItem(date)
    }

    fun scrollToDate(firstDay: String) {

        // In time mode, a null parse result falls back to the current moment. Other modes leave
        // parsing to DateUtils.parseCalendar.
        var calendar = if(type == TYPE_TIME) {
            val mCalendar = DateUtils.newCalendar()
            mCalendar.time = DateUtils.dashDateFormat().parse(firstDay) ?: Date()
            mCalendar
        } else {
            DateUtils.parseCalendar(firstDay)
        }
        val targetYear = calendar.get(Calendar.YEAR)
        // Calendar.MONTH is zero-based, so March comes back as 2 and becomes 3 here to match the
        // picker's month labels.
        val targetMonth = calendar.get(Calendar.MONTH) + 1
        val targetDay = calendar.get(Calendar.DAY_OF_MONTH)
        // Posting defers the lookup until the picker has laid out its columns. Children 0, 1 and 2
        // are taken to be the year, month and day columns.
        startTimePicker.post {
            val yearView = startTimePicker.getChildAt(0) as TextPickerView
            val monthView = startTimePicker.getChildAt(1) as TextPickerView
            val dayView = startTimePicker.getChildAt(2) as TextPickerView
            // Each column is matched by its label text. A value that is not in the column's items,
            // such as a year outside the span, leaves that column where it is.
            val yearIdx = yearView.mItems.indexOf(targetYear.toString())
            if (yearIdx != -1) {
                yearView.scrollToPosition(yearIdx)
            }

            val monthIdx = monthView.mItems.indexOf(PickerUtils.formatTwoChars(targetMonth))
            if (monthIdx != -1) {
                monthView.scrollToPosition(monthIdx)
            }

            val dayIdx = dayView.mItems.indexOf(PickerUtils.formatTwoChars(targetDay))
            if (dayIdx != -1) {
                dayView.scrollToPosition(dayIdx)
            }
        }
    }
}
