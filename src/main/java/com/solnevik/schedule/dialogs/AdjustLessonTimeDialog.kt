/*
 * Full-screen dialog for picking a lesson's start and end time from two wheel pickers that share
 * one list of "HH:mm" slots, one every 5 minutes across the day. Callers must call setDate, which
 * fills the list on the first call and on every call scrolls each picker to the matching slot. Any
 * selection change in either picker re-parses both selected strings and rewrites the duration
 * label. Callers read the chosen times back through getStartCalendar and getEndCalendar. Tapping
 * the dialog root dismisses it.
 */
package com.solnevik.schedule.dialogs

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.solnevik.schedule.R
import com.solnevik.schedule.helpers.CalendarHelper
import com.solnevik.schedule.helpers.LogHelper

import java.util.Calendar

import kotlinx.coroutines.Job

import me.jessyan.autosize.utils.AutoSizeUtils
import t.ext.singleClick
import me.simple.nicedialog.NiceFullScreenDialog
import me.simple.picker.widget.TextPickerView

class AdjustLessonTimeDialog(context: Context) : NiceFullScreenDialog(context) {

    private val mPickerStartTime by lazy {
        findViewById<TextPickerView>(R.id.pickerStartTime)
    }

    private val mPickerEndTime by lazy {
        findViewById<TextPickerView>(R.id.pickerEndTime)
    }

    private val mTvLessonDuration by lazy {
        findViewById<TextView>(R.id.tvLessonDuration)
    }


    /**
     * Cancelled when the dialog leaves its window; the safe call does nothing if it was never set.
     */
    private var mJob: Job? = null

    /**
     * 5分钟一个档,一共288个档
     */
    private val mItems = mutableListOf<String>()

    override fun setLayoutRes(): Int = R.layout.dialog_adjust_lesson_time

    override fun setDimAmount(): Float {
        return 0.7f
    }

    /**
     * Pickers are styled before the listeners are attached; the data itself only arrives later
     * through setDate.
     */
    override fun onCreateAfter(savedInstanceState: Bundle?) {
        findViewById<View>(R.id.dialogRoot).singleClick {
            dismiss()
        }

        initPicker(mPickerStartTime)
        initPicker(mPickerEndTime)
        initView()
    }

    private fun initView() {
        mPickerStartTime.addOnSelectedItemListener {
            // 计算时长
            initDuration()
        }
        mPickerEndTime.addOnSelectedItemListener {
            // 计算时长
            initDuration()
        }
    }

    /**
     * Walks from midnight in 5-minute steps, so i takes 0, 5, …, 1435 and yields 288 items from
     * "00:00" to "23:55". It appends to mItems, so it must run only while the list is empty, which
     * setDate ensures.
     */
    private fun loadData(start: Calendar, end: Calendar) {
        val calendar = CalendarHelper.getCalendar()
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)

        // 一天24 * 60分钟
        for (i in 0 until 24 * 60 step 5) { // 每5分钟
            // The time is read before the calendar is advanced, so the first item is the midnight
            // value itself.
            val time = calendar.time

            val hm = CalendarHelper.format(time, CalendarHelper.df_HH_mm)
            LogHelper.debug("time = $hm")
            mItems.add(hm)
            calendar.add(Calendar.MINUTE, 5)
        }

        // Both pickers receive the same list instance, so their indices match slot for slot.
        mPickerStartTime.setData(mItems)
        mPickerEndTime.setData(mItems)

        scrollTo(start, end)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mJob?.cancel()
    }


    private fun initPicker(picker: TextPickerView) {
        picker.setSelectedTextColor(Color.parseColor("#32323E"));
        picker.setUnSelectedTextColor(Color.parseColor("#B7BAC3"));
        picker.setSelectedTextSize(AutoSizeUtils.dp2px(picker.context, 26f));
        picker.setUnSelectedTextSize(AutoSizeUtils.dp2px(picker.context, 18f));
        picker.setSelectedIsBold(true);
    }


    /**
     * The first call builds the items, and later calls only scroll, so reopening the dialog does
     * not append a second set of 288 slots.
     */
    fun setDate(start: Calendar, end: Calendar) {
        if (mItems.isNotEmpty()) {
            scrollTo(start, end)
        } else {
            loadData(start, end)
        }

    }

    private fun initDuration() {
        val startCalendar = getStartCalendar()
        val endCalendar = getEndCalendar()
        setDuration(startCalendar, endCalendar)
    }

    private fun setDuration(start: Calendar, end: Calendar) {
        // Integer division drops leftover seconds; for example 08:00 to 08:45 gives 2700 s, shown
        // as "时长(45min)".
        val seconds = CalendarHelper.getIntervalSeconds(start, end)
        mTvLessonDuration.text = "时长(${seconds / 60}min)"
    }


    private fun scrollTo(start: Calendar, end: Calendar) {

        val dfHHMM = CalendarHelper.df_HH_mm
        val startHM = CalendarHelper.format(start, dfHHMM)
        val endHM = CalendarHelper.format(end, dfHHMM)
        // indexOf returns -1 for a time that is not on a 5-minute boundary, such as 08:03, and the
        // picker then keeps its current position.
        val startIndex = mItems.indexOf(startHM)
        val endIndex = mItems.indexOf(endHM)

        // Posting defers the scroll until the picker's queued work has run, so it applies after
        // the freshly set data.
        mPickerStartTime.post {
            if (startIndex != -1) mPickerStartTime.scrollToPosition(startIndex)
        }
        mPickerEndTime.post {
            if (endIndex != -1) mPickerEndTime.scrollToPosition(endIndex)
        }
    }


    fun getStartCalendar(): Calendar {
        val startStr = mPickerStartTime.selectedItem
        return CalendarHelper.parse(startStr, CalendarHelper.df_HH_mm)
    }

    fun getEndCalendar(): Calendar {
        val endStr = mPickerEndTime.selectedItem
        return CalendarHelper.parse(endStr, CalendarHelper.df_HH_mm)
    }

}
