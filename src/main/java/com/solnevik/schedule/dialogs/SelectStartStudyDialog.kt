/*
 * Full-screen dialog for choosing a start date with a three-column date picker limited to the
 * previous, current and next calendar year. Confirming dismisses the dialog, then passes the
 * picked calendar, formatted by CalendarHelper, to the select callback. The close icon or a tap on
 * the root only dismisses. setFirstDay can preset the columns, and it waits for the picker to lay
 * out before scrolling them.
 */
package com.solnevik.schedule.dialogs

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.solnevik.schedule.R
import com.solnevik.schedule.helpers.CalendarHelper
import me.simple.nicedialog.NiceFullScreenDialog
import me.simple.picker.datepicker.DatePickerView
import me.simple.picker.utils.PickerUtils
import me.simple.picker.widget.TextPickerView
import java.util.Calendar

class SelectStartStudyDialog(ctx: Context, val select: (String) -> Unit) :
    NiceFullScreenDialog(ctx) {

    var selectDate: String? = null
        private set
    /**
     * Each view is looked up lazily on first access and then cached, so none may be read before
     * the dialog content is set.
     */
    val mPickeStartTime by lazy { findViewById<DatePickerView>(R.id.pickerStartTime) }
    val mClose by lazy { findViewById<ImageView>(R.id.ivClose) }
    val mSure by lazy { findViewById<ImageView>(R.id.ivSure) }
    val mRoot by lazy { findViewById<ConstraintLayout>(R.id.dialogRoot) }
    val mWhiteBg by lazy { findViewById<View>(R.id.white_bg) }

    override fun setLayoutRes(): Int = R.layout.dialog_select_start

    override fun onCreateAfter(savedInstanceState: Bundle?) {
        initView()
        // Delayed so the picker has a measured height; a picker 300 pixels tall gives the white
        // background a height of 100.
        mPickeStartTime.postDelayed({
            val layoutParams = mWhiteBg.layoutParams
            layoutParams.height = mPickeStartTime.height / 3
            mWhiteBg.layoutParams = layoutParams

        }, 100)
        mClose.setOnClickListener {
            dismiss()
        }
        mRoot.setOnClickListener {
            dismiss()
        }
        mSure.setOnClickListener {
            dismiss()
            select.invoke(CalendarHelper.format(mPickeStartTime.calendar, CalendarHelper.df_yyyy_MM_dd_chinese))
        }

    }

    private fun initView() {


        val hours = mutableListOf<String>()
        for (i in 1..60) {
            hours.add(i.toString())
        }


        val now = CalendarHelper.getCalendar()
        val startCalendar = CalendarHelper.getCalendar()
        // clear() zeroes every field, including the time of day, and the clone below copies that
        // cleared state for the end bound.
        startCalendar.clear()

        val endCalendar = startCalendar.clone() as Calendar

        // If the current year is Y, the range runs from January 1 of Y-1 to December 31 of Y+1;
        // Calendar months are 0-based, so 0 is January and 11 is December.
        startCalendar[Calendar.YEAR] = now[Calendar.YEAR] - 1
        startCalendar[Calendar.MONTH] = 0
        startCalendar[Calendar.DAY_OF_MONTH] = 1

        endCalendar[Calendar.YEAR] = now[Calendar.YEAR] + 1
        endCalendar[Calendar.MONTH] = 11
        endCalendar[Calendar.DAY_OF_MONTH] = 31

        mPickeStartTime.setDateInterval(startCalendar, endCalendar)
    }

    /**
     * Children 0, 1 and 2 are the year, month and day columns. The
     * month is shifted to 1-based and padded to two characters, for example 3 becomes "03". A
     * value not in a column's items leaves that column unchanged.
     */
    fun setFirstDay(firstDay: String) {
        val calendar = CalendarHelper.parse(firstDay)
        val y = calendar[Calendar.YEAR]
        val m = calendar[Calendar.MONTH] + 1
        val d = calendar[Calendar.DAY_OF_MONTH]
        // Posting defers the work until the picker's columns are laid out, since the child views
        // are read by index.
        mPickeStartTime.post {
            val yearPicker = mPickeStartTime.getChildAt(0) as TextPickerView
            val monthPicker = mPickeStartTime.getChildAt(1) as TextPickerView
            val dayPicker = mPickeStartTime.getChildAt(2) as TextPickerView

            // Years are matched as plain strings, while month and day are padded to two characters
            // below.
            yearPicker.mItems.indexOf(y.toString()).takeIf { it != -1 }?.apply {
                yearPicker.scrollToPosition(this)
            }
            monthPicker.mItems.indexOf(PickerUtils.formatTwoChars(m)).takeIf { it != -1 }?.apply {
                monthPicker.scrollToPosition(this)
            }
            dayPicker.mItems.indexOf(PickerUtils.formatTwoChars(d)).takeIf { it != -1 }?.apply {
                dayPicker.scrollToPosition(this)
            }

        }

    }
}
