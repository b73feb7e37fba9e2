/*
 * Lets the user pick a lesson start and end time from two wheel pickers that share one list of 288
 * times, one every five minutes from midnight. setRange fills that list on its first call and then
 * scrolls both wheels to the given times; later calls only scroll. Each wheel's selection listener
 * records the chosen string. Once both strings are set, the listener either rolls the end wheel
 * back to the start's position when the start is later, or recomputes the minute length shown
 * below. getStartTime and getEndTime parse the wheels' current strings back into Calendar objects.
 */
package app.dialog

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.push.DateUtils
import app.push.LogUtil
import com.solnevik.schedule.R
import app.dialog.BaseDialog3
import t.ext.setClickDebounced
import kotlinx.coroutines.Job
import me.jessyan.autosize.utils.AutoSizeUtils
import me.simple.picker.widget.TextPickerView
import java.util.Calendar

class AdjustLessonTimeDialog(context: Context) : BaseDialog3(context) {
    
    private val startPicker: TextPickerView by lazy {
        findViewById(R.id.pickerStartTime)
    }
    
    private val endPicker: TextPickerView by lazy {
        findViewById(R.id.pickerEndTime)
    }
    
    private val durationView: TextView by lazy {
        findViewById(R.id.tvLessonDuration)
    }

    private var job: Job?=null

    /**
     * Position last chosen on the start wheel; the end wheel is rolled back to this same position
     * when the end would fall before the start.
     */
    private var selectedIndex=0
    /**
     * Shared by both pickers as their data and filled once by initTimes; setRange checks whether
     * it is empty to decide whether to build it.
     */
    private val times = arrayListOf<String>()
    /**
     * Formatted strings of the last selections; the start/end comparison in onTimeSelected waits
     * until both are non-empty.
     */
    private var startTime = ""
    private var endTime = ""

    
    override fun getWidthRatio(): Float {
        return 0.7f
    }
    
    override fun getLayoutId(): Int {
        return R.layout.dialog_adjust_lesson_time
    }

    /**
     * Formats each Calendar with the same pattern as the list and looks up its position. A time
     * off the five-minute grid gives -1 and leaves that wheel where it is. Scrolling is posted to
     * run later on the UI thread, after the current call returns.
     */
    private fun scrollToTimes(startCal: Calendar, endCal: Calendar) {
        val sdf = DateUtils.hourMinuteFormat()
        val startTimeMs = DateUtils.formatCalendarWith(startCal, sdf)
        val endTimeMs = DateUtils.formatCalendarWith(endCal, sdf)
        val startTimeMsIndex = times.indexOf(startTimeMs)
        val endTimeMsMsIndex = times.indexOf(endTimeMs)
        startPicker.post {
            if (startTimeMsIndex != -1){
                startPicker.scrollToPosition(startTimeMsIndex)
            }
        }
        endPicker.post {
            if (endTimeMsMsIndex!=-1){
                endPicker.scrollToPosition(endTimeMsMsIndex)
            }
        }
    }

    private fun showDuration(startCal: Calendar, endCal: Calendar) {
        // Integer division drops partial minutes: a 2730-second gap shows 45.
        val intervalSeconds = DateUtils.countSecondsBetween(startCal, endCal)
        durationView.text = String.format("时长(%smin)",intervalSeconds/60)
    }

    private fun onTimeSelected(index:Int, isStartTime: Boolean){
        if (isStartTime && times.lastIndex>=selectedIndex) {
            startTime = times[selectedIndex]
        }else if (times.lastIndex>=index){
            endTime = times[index]
        }
        // Equal start and end count as valid and show a zero length; only a strictly later start
        // rolls the end wheel back.
        if (startTime.isNotEmpty() && endTime.isNotEmpty()){
            val startTimeParse = DateUtils.hourMinuteFormat().parse(startTime)
            val endTimeParse = DateUtils.hourMinuteFormat().parse(endTime)
            startTimeParse?.let {
                // 开始时间晚于结束时间时，结束时间回滚到开始时间的位置
                if (startTimeParse.after(endTimeParse)){
                    endPicker.post {
                        endPicker.smoothScrollToPosition(selectedIndex)
                    }
                }else{
                    // Reads both wheels' current items again rather than the stored strings.
                    updateDuration()
                }
            }
        }
    }

    private fun updateDuration() {
        val startCal = getStartTime()
        val endCal = getEndTime()
        showDuration(startCal, endCal)
    }

    private fun stylePicker(picker: TextPickerView) {
        picker.setSelectedTextColor(Color.parseColor("#32323E"))
        picker.setUnSelectedTextColor(Color.parseColor("#B7BAC3"))
        picker.setSelectedTextSize(AutoSizeUtils.dp2px(picker.context,26f))
        picker.setUnSelectedTextSize(AutoSizeUtils.dp2px(picker.context,18f))
        picker.setSelectedIsBold(true)
    }

    private fun setupListeners() {
        startPicker.addOnSelectedItemListener { index->
            selectedIndex = index
            onTimeSelected(index, true)
        }

        endPicker.addOnSelectedItemListener { index->
            onTimeSelected(index, false)
        }

    }

    /**
     * Starts from midnight of a new Calendar and adds five minutes per step. (0 until
     * 1440).step(5) yields 0, 5, … 1435, so the list ends after 288 entries at five minutes before
     * midnight.
     */
    private fun initTimes(startCal: Calendar, endCal: Calendar){
        val cal = DateUtils.newCalendar()
        cal.set(Calendar.HOUR_OF_DAY,0)
        cal.set(Calendar.MINUTE,0)
        cal.set(Calendar.SECOND,0)
        val minuteSteps = (0 until 24 * 60).step(5)
        for (i in minuteSteps){
            val formatDate = DateUtils.formatDate(cal.time, DateUtils.hourMinuteFormat())
            LogUtil.instance.logMessage("time = $formatDate")
            times.add(formatDate)
            cal.add(Calendar.MINUTE,5)
        }
        startPicker.setData(times)
        endPicker.setData(times)
        scrollToTimes(startCal, endCal)
    }
    
    /**
     * 设置时间范围
     * @param startCal 开始时间Calendar
     * @param endCal 结束时间Calendar
     */
    fun setRange(startCal: Calendar, endCal: Calendar) {
        // Only the first call builds the list; building it again would append a second copy of all
        // 288 times.
        if (times.isNotEmpty()){
            scrollToTimes(startCal, endCal)
        }else{
           initTimes(startCal, endCal)
        }
    }
    
    /**
     * 获取开始时间Calendar
     */
    fun getStartTime(): Calendar {
        // Parses the wheel's current string with the list's pattern, so only hour and minute come
        // from the selection.
        val selectedItem = startPicker.selectedItem
        return DateUtils.parseCalendarWith(selectedItem, DateUtils.hourMinuteFormat())
    }
    
    /**
     * 获取结束时间Calendar
     */
    fun getEndTime(): Calendar {
        val selectedItem = endPicker.selectedItem
        return DateUtils.parseCalendarWith(selectedItem, DateUtils.hourMinuteFormat())
    }

    /**
     * Tapping the root view dismisses the dialog, and repeated taps are debounced.
     */
    override fun initView(savedInstanceState: Bundle?) {
        val dialogRoot = findViewById<View>(R.id.dialogRoot)
        dialogRoot.setClickDebounced {
            dismiss()
        }
        stylePicker(startPicker)
        stylePicker(endPicker)
        setupListeners()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        job?.cancel()
    }

}
