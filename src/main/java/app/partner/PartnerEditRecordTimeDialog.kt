/*
 * Makes the inherited record-time dialog refuse past dates. initView runs the parent setup first,
 * then replaces the confirm handler: a date before midnight today shows a long toast, and any
 * other date goes to selectTime before the dialog closes. setupPickerRange limits the picker to
 * the span from January 1 of this year to January 1 ten years later.
 */
package app.partner

import android.content.Context
import android.os.Bundle
import app.push.DateUtils
import app.push.ToastHelper
import java.util.Calendar
import java.util.Date
import t.ext.setClickDebounced

class PartnerEditRecordTimeDialog(
    ctx: Context,
    time: Long,
    selectTime: (Calendar) -> Unit
) : app.note.dialog.EditRecordTimeDialog(ctx, time, selectTime) {

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        with(binding) {
            sureImg.setClickDebounced {
                val calendar = pickerStartTime.calendar

                // 获取当前日期的凌晨时间（0点0分0秒）
                val currentCalendar = DateUtils.newCalendar()
                // Formatting to a date-only string and parsing it back drops the time fields; a
                // null parse falls back to the current moment.
                val currentDateString = DateUtils.dashDateFormat().format(currentCalendar.time)
                val startOfDay = DateUtils.dashDateFormat().parse(currentDateString)

                // 将当前日期设置为凌晨时间
                currentCalendar.time = startOfDay ?: Date()

                // The limit is midnight, so any time today passes, while yesterday at 23:59 is
                // rejected.
                if (calendar.before(currentCalendar)) {
                    ToastHelper.instance.showLongToast("不能创建之前日期的待办哦~")
                    return@setClickDebounced
                }

                selectTime.invoke(pickerStartTime.calendar)
                dismiss()
            }
        }
    }

    override fun setupPickerRange() {
        val binding = this.binding
        val current = DateUtils.newCalendar()
        val nearEndDate = DateUtils.newCalendar()
        // clear() resets every field, so each bound is exactly midnight; month 0 is January.
        nearEndDate.clear()
        nearEndDate.set(current.get(Calendar.YEAR) + 10, 0, 1)
        val nearStartDate = DateUtils.newCalendar()
        nearStartDate.clear()
        nearStartDate.set(current.get(Calendar.YEAR), 0, 1)
        binding.pickerStartTime.setDateInterval(nearStartDate, nearEndDate)
    }
}
