/*
 * Fetches sign-in statistics for a day, a week or a month and hands the list to a caller-supplied
 * callback. Each method takes the current top activity and, only if it is a LifecycleOwner,
 * launches a coroutine tied to its lifecycle. The request runs on the IO dispatcher, and the
 * result is then handled back in the launching coroutine. The first argument to
 * getSignParkStatisticData is 0 in the day query, 1 in the week query and 2 in the month query. On
 * success resF gets the data; on failure the server message is shown as a long toast and resF is
 * not called.
 */
package app.schedule.signin.ui

import androidx.lifecycle.LifecycleOwner
import app.format.launchWithLifecycle
import app.net.common.ApiManager
import com.solnevik.schedule.helpers.CalendarHelper
import app.push.ToastHelper
import com.solnevik.schedule.beans.resp.SignStatisticResp
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.blankj.utilcode.util.ActivityUtils
import app.push.DateUtils

class SignWeekHelper {

    // 拉取日数据
    fun getDayData(startTime: String, resF: (List<SignStatisticResp>) -> Unit) {
        // If the top activity is not a LifecycleOwner, no request is made and resF never runs.
        ActivityUtils.getTopActivity().let { ctx ->
            if (ctx is LifecycleOwner) {
                ctx.launchWithLifecycle {
                    val res = withContext(Dispatchers.IO) {
                        ApiManager.getApiService().getSignParkStatisticData(
                            0,
                            startTime
                        )
                    }
                    if (res.isSuccessful()) {
                        // Null data becomes an empty list, so the callback never receives null.
                        resF(res.data ?: emptyList())
                    } else {
                        ToastHelper.instance.showLongToast(res.msg)
                    }
                }
            }
        }
    }


    // 拉取月数据（结束日期取 startTime 所在月的最后一天）
    fun getMonthData(startTime: String, endTime: String, resF: (List<SignStatisticResp>) -> Unit) {
        ActivityUtils.getTopActivity().let { ctx ->
            if (ctx is LifecycleOwner) {
                ctx.launchWithLifecycle {
                    val res = withContext(Dispatchers.IO) {
                        val calendar = CalendarHelper.getCalendar()
                        // If parsing returns null, the current date is used, so the range falls in
                        // the current month.
                        calendar.time = DateUtils.dashYearMonthFormat().parse(startTime) ?: Date()
                        // Moves to the month's last day, for example day 30 in a 30-day month or
                        // day 28 in a non-leap February.
                        calendar.set(
                            Calendar.DAY_OF_MONTH,
                            calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
                        )

                        // The start is startTime with "-01" appended, the first of the month, and
                        // the end is the computed last day formatted as year-month-day.
                        ApiManager.getApiService().getSignParkStatisticData(
                            2,
                            "$startTime-01",
                            CalendarHelper.df_yyyy_MM_dd.format(calendar.time)
                        )
                    }
                    if (res.isSuccessful()) {
                        resF(res.data ?: emptyList())
                    } else {
                        ToastHelper.instance.showLongToast(res.msg)
                    }
                }
            }
        }
    }


    // 拉取周数据
    fun getWeekData(startTime: String, endTime: String, resF: (List<SignStatisticResp>) -> Unit) {
        ActivityUtils.getTopActivity().let { ctx ->
            if (ctx is LifecycleOwner) {
                ctx.launchWithLifecycle {
                    val res = withContext(Dispatchers.IO) {
                        ApiManager.getApiService().getSignParkStatisticData(1, startTime, endTime)
                    }
                    if (res.isSuccessful()) {
                        resF(res.data ?: emptyList())
                    } else {
                        ToastHelper.instance.showLongToast(res.msg)
                    }
                }
            }
        }
    }

}
