/*
 * Shows a bottom dialog for picking a day, hour and minute plus a repeat rule, and hands the
 * combined result to onSelected. initView builds the three pickers from the given date or, if it
 * is null, from the current time. Each picker's listener keeps the chosen value in a field. The
 * confirm button merges the chosen day with the chosen hour and minute into one Date. The repeat
 * row opens RepeatDialog, and its result updates outRepeatType, outRepeat and the label.
 */
package app.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.push.EventTracker
import com.solnevik.schedule.R
import me.simple.picker.widget.TextPickerView
import app.dialog.BaseDialog
import t.ext.setClickDebounced
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class RepeatSettingDialog(
    context: Context,
    val date: Date?,
    var outRepeatType: Int = 0,
    var outRepeat: String = "0000000",
    val onSelected: (Date, Int, String) -> Unit
) : BaseDialog(context) {

    private val timeView by lazy {
        findViewById<TextView>(com.gd.glrecord.R.id.tv_time)
    }

    private val datePicker by lazy {
        findViewById<TextPickerView>(R.id.picker_date)
    }

    private val hourPicker by lazy {
        findViewById<TextPickerView>(R.id.picker_hour)
    }

    private val minutePicker by lazy {
        findViewById<TextPickerView>(R.id.picker_min)
    }

    private val fakeView by lazy {
        findViewById<View>(R.id.v_fake_view)
    }

    private val closeIcon by lazy {
        findViewById<ImageView>(R.id.iv_close)
    }

    private val sureIcon by lazy {
        findViewById<ImageView>(R.id.iv_sure)
    }

    private val repeatText by lazy {
        findViewById<TextView>(R.id.tv_repeat_text)
    }

    private var selectedDate: Date? = null
    /**
     * Parallel to dateItems: the label at index i is the picker text for the Date at the same
     * index, so a picker index can be mapped back to a Date.
     */
    private val datas = mutableListOf<String>()
    private val dateItems = mutableListOf<Date>()
    /**
     * Two-digit strings "00".."23" and "00".."59", so a picker index maps straight to text that
     * SimpleDateFormat can parse as HH and mm.
     */
    private val hours = mutableListOf<String>()
    private val minutes = mutableListOf<String>()
    private var selectedHourItem: String = ""
    private var selectedMinuteItem: String = ""

    /**
     * Used by the date listener to add the year to the header only when the chosen day falls in a
     * different calendar year than today.
     */
    private fun getYearOf(date: Date): Int {
        val calendar = Calendar.getInstance()
        calendar.time = date
        return calendar.get(Calendar.YEAR)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // setupButtons runs first but its handlers only read selectedDate on click, after
        // setupDatePicker has already assigned it within this same call.
        setupButtons()
        updateRepeatText()
        setupDatePicker()
        setupHourPicker()
        initMinutes()
    }

    @SuppressLint("SimpleDateFormat")
    private fun setupButtons() {
        fakeView.setClickDebounced {
            dismiss()
        }
        closeIcon.setClickDebounced {
            dismiss()
        }
        repeatText.setClickDebounced {
            // selectedDate is non-null here because setupDatePicker sets it during initView. A
            // null result from RepeatDialog resets to type 0 with mask "0000000".
            RepeatDialog(context, outRepeatType, selectedDate!!.time) {
                outRepeatType = it?.type ?: 0
                outRepeat = it?.repeat ?: "0000000"
                repeatText.text = it?.name ?: "不重复"
            }.show()
        }
        sureIcon.setClickDebounced {
            EventTracker.reportDaibanHomeTxSave(repeatText.text.toString())
            val format = SimpleDateFormat("yyyy-MM-dd HH:mm")
            selectedDate?.let {
                runCatching {
                    val selectedDateText = format.format(it)
                    // Keeps only the yyyy-MM-dd part of the chosen day and appends the picked hour
                    // and minute, so "…-05 09:30" plus hour "14" and minute "07" parses as 14:07
                    // on that day. runCatching swallows any parse error, and the dialog then stays
                    // open.
                    val date = format.parse(selectedDateText.split(" ")[0] + " $selectedHourItem:$selectedMinuteItem")
                    // Type -1 is reported to callers as 0, the same "no repeat" that
                    // updateRepeatText shows for both values.
                    outRepeatType = if (outRepeatType == -1) 0 else outRepeatType
                    onSelected(date, outRepeatType, outRepeat)
                    dismiss()
                }
            }
        }
    }

    private fun updateRepeatText() {
        // Any type outside -1..4 leaves the label as it is in the layout.
        when (outRepeatType) {
            -1, 0 -> {
                repeatText.text = "不重复"
            }

            1 -> {
                repeatText.text = "每天"
            }

            2 -> {
                repeatText.text = "周一至周五"
            }

            3 -> {
                repeatText.text = "周末"
            }

            4 -> {
                repeatText.text = "每周"
            }
        }
    }

    private fun setupDatePicker() {
        val calendarBefore = Calendar.getInstance()
        val calendarAfter = Calendar.getInstance()
        date?.let {
            calendarBefore.time = Date()
            calendarAfter.time = Date()
        }
        val sdf = SimpleDateFormat("MM-dd  EEEE")
        val sdfWithYear = SimpleDateFormat("yyyy-MM-dd  EEEE")
        selectedDate = calendarBefore.time
        timeView.text = sdf.format(selectedDate)
        //向前、向后各推半年
        for (month in -180..180) {
            if (month < 0) {
                calendarBefore.add(Calendar.DATE, -1)
                datas.add(0, sdf.format(calendarBefore.time))
                dateItems.add(0, calendarBefore.time)
            } else if (month == 0) {
                datas.add(sdf.format(Date()))
                dateItems.add(Date())
            } else if (month > 0) {
                calendarAfter.add(Calendar.DATE, +1)
                datas.add(sdf.format(calendarAfter.time))
                dateItems.add(calendarAfter.time)
            }
        }
        datePicker.setData(datas)
        // Labels carry no year, so a date is matched by month, day and weekday only, and a date
        // outside the range falls back to today.
        if (date != null && datas.contains(sdf.format(date))) {
            datePicker.selectedItem(sdf.format(date))
        } else {
            datePicker.selectedItem(sdf.format(Date()))
        }

        datePicker.addOnSelectedItemListener { selectedIndex ->
            selectedDate = dateItems[selectedIndex]
            if (getYearOf(Date()) != getYearOf(selectedDate!!)) {
                timeView.text = sdfWithYear.format(selectedDate)
            } else {
                timeView.text = sdf.format(selectedDate)
            }
        }

    }

    private fun setupHourPicker() {
        for (hour in 0..23) {
            if (hour < 10) {
                hours.add("0${hour}")
            } else {
                hours.add("$hour")
            }
        }
        //当前时间
        val calendar = Calendar.getInstance()
        // Falls back to the current hour when no date was passed in. initMinutes does the same for
        // the minute.
        if (date != null) {
            calendar.time = date
        }
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        hourPicker.setData(hours)
        selectedHourItem = if (hour < 10) "0$hour" else "$hour"
        hourPicker.selectedItem(selectedHourItem)
        hourPicker.addOnSelectedItemListener {
            selectedHourItem = hours[it]
        }
    }

    private fun initMinutes() {
        for (minute in 0..59) {
            if (minute < 10) {
                minutes.add("0${minute}")
            } else {
                minutes.add("$minute")
            }
        }
        val calendar = Calendar.getInstance()
        if (date != null) {
            calendar.time = date
        }
        val minute = calendar.get(Calendar.MINUTE)
        minutePicker.setData(minutes)
        selectedMinuteItem = if (minute < 10) "0$minute" else "$minute"
        minutePicker.selectedItem(selectedMinuteItem)
        minutePicker.addOnSelectedItemListener {
            selectedMinuteItem = minutes[it]
        }
    }

    override fun getWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_todo_repeat_setting
    }
}
