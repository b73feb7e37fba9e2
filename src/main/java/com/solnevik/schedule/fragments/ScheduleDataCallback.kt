/*
 * Fills a settings dialog from loaded schedule data and wires the dialog's callbacks back to the
 * fragment.
 */
package com.solnevik.schedule.fragments

import app.dialog.ScheduleSettingDialog
import app.push.ToastHelper
import com.solnevik.schedule.beans.resp.ScheduleData

internal class ScheduleDataCallback(
    private val fragment: ScheduleFragment,
    private val dialog: ScheduleSettingDialog
) : (ScheduleData) -> Unit {

    override fun invoke(data: ScheduleData) {
        dialog.updateFirstWeek(data.firstWeek)
        dialog.setTotalWeek(data.weeksNum)
        // A chosen week count is conflict-checked before the schedule reloads; a null week count
        // skips the check and reloads at once.
        dialog.weekCallback = { weekNum, firstDayOfWeek ->
            if (weekNum != null) {
                fragment.checkWeekConflict(weekNum) {
                    fragment.loadScheduleForWeek(weekNum, firstDayOfWeek)
                }
            } else {
                fragment.loadScheduleForWeek(weekNum, firstDayOfWeek)
            }
        }
        // The success toast shows only when updateStartDate calls back.
        dialog.firstDayCallback = { firstDay ->
            fragment.updateStartDate(firstDay) {
                ToastHelper.showLongToast("修改开学日期成功")
            }
        }
    }
}
