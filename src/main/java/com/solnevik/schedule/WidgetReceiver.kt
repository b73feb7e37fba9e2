/*
 * Reacts to the schedule widget broadcast by refreshing every countdown widget and every to-do
 * widget, with log lines before and after. checkUpcomingClass reads the reminder settings and
 * loads class data on a background thread. It works out the minutes until the first class starts
 * today and passes a message to showClassNotification. showClassNotification builds the course and
 * classroom text for NotificationHelper. logAlarmWakeup appends a timestamped line to a file on
 * external storage.
 */
package com.solnevik.schedule

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.prefs.AppPrefs
import app.push.DateUtils
import app.push.LogUtil
import app.push.NotificationHelper
import com.solnevik.schedule.helpers.DealHomeDataHelper
import app.push.WidgetUpdater
import app.widget.countdown.CountDownWidgetStore
import com.solnevik.schedule.beans.resp.ClassData
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.text.ParseException
import java.util.Date

//课程表小组件广播
class WidgetReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        //整个课程表的小组件
        LogUtil.instance.logMessageWithTag("===============================" + "小组件广播收到")
        LogUtil.instance.logMessageWithTag("待办getAllTodo===============")

        //更新倒数日
        //倒数日广播
        CountDownWidgetStore.refreshAllWidgets()
        //更新待办小组件
        WidgetUpdater.updateAllWidgets()

        LogUtil.instance.logMessageWithTag("课表待办小组件===============")
    }


    private fun checkUpcomingClass(context: Context) {
        //如果课程表通知关闭
        val prefs = AppPrefs.instance
        // Returns before any thread starts when reminders are off or the advance time is zero or
        // negative.
        if (prefs.scheduleRemindTime <= 0 || !prefs.isScheduleIsRemind) return
        // Data loading and date parsing run on a new plain thread rather than the thread that
        // called onReceive.
        Thread {
            val remindAdvanceTime = AppPrefs.instance.scheduleRemindTime
            val classData = DealHomeDataHelper.getData()
            if (classData.classData.size > 0) {
                //查找下一节课
                val data = classData.classData[0]
                val startTime = data.startTime
                val today = DateUtils.formatDate(Date(), DateUtils.dashDateFormat())
                try {
                    // startTime is joined to today's date, so every class is compared against
                    // today. A startTime the minute format cannot parse throws ParseException,
                    // which is caught below.
                    val startDate = DateUtils.dashMinuteFormat().parse(today + " " + startTime)
                    if (startDate != null) {
                        val differentTime = System.currentTimeMillis() - startDate.time
                        // A negative difference means the class has not started yet; classes
                        // already under way produce no notification.
                        if (differentTime < 0) {
                            //还有多久上课
                            val remindTime = Math.abs(differentTime) / 1000 / 60
                            // Example: a class at 08:00 checked at 07:50 gives 10 minutes. With an
                            // advance time of 15, the countdown message is shown. With 5, the else
                            // branch shows the start-time message instead, since 10 minutes is
                            // within one hour. Under one minute left, integer division gives 0,
                            // which also falls to that branch.
                            if (remindTime in 1..remindAdvanceTime) {
                                showClassNotification(data, context, "还有" + remindTime + "分钟就要上课啦~")
                            } else if (Math.abs(differentTime) <= 60 * 60 * 1000) {
                                showClassNotification(data, context, startTime + "就要上课啦~")
                            }
                        }
                    }
                } catch (e: ParseException) {
                    e.printStackTrace()
                }

            }
        }.start()
    }

    private fun showClassNotification(classData: ClassData, context: Context?, notifyTitle: String) {
        LogUtil.instance.logAlertWithTag("通知---" + classData.className, "======================")
        val sb = StringBuilder()
        sb.append("课程：" + classData.className + " \n")
        // The classroom line is added only when present; the course line always ends with a
        // newline.
        if (!classData.classroom.isNullOrEmpty()) {
            sb.append("教室：" + classData.classroom)
        }
        // A null context falls back to App.instance.
        NotificationHelper.instance.showNotification(sb.toString(), context ?: App.instance, "classRemind", "上课提醒", notifyTitle)

    }

    private fun logAlarmWakeup() {

        val file = File("/sdcard/alarmLog.txt")
        // A failed creation is only printed; the append below still runs and handles its own
        // errors.
        if (!file.exists()) {
            try {
                file.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }

        try {
            //BufferedWriter for performance, true to set append to file flag
            val buf = BufferedWriter(FileWriter(file, true))
            buf.write("定时任务唤醒了" + " --- " + " " + DateUtils.dashMinuteFormat().format(Date()))
            buf.write("\r\n") // 换行
            buf.flush()
            buf.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


}
