/*
 * Builds the home screen's list of today's courses from the stored schedule. getData works out
 * which teaching week today falls in, counting from the week that contains the term's first day.
 * It keeps the courses whose weekday is today and whose week list includes that week, and fills in
 * their start and end times from the timetable rows. getdayWeekStr supplies the 1 to 7 weekday
 * number that courses are matched on. getTodayNotYetCourse narrows getData's result to courses
 * whose end time has not yet passed. Both builders are synchronized on the object, so concurrent
 * callers run one at a time.
 */
package com.solnevik.schedule.helpers

import com.solnevik.schedule.beans.resp.ClassData
import com.solnevik.schedule.beans.resp.HomeSchedule
import com.solnevik.schedule.configs.AppConfig
import java.util.Calendar

object DealHomeDataHelper {
    @Synchronized
    fun getData(logKey: String = ""): HomeSchedule {
        LogHelper.error("开始组装数据${logKey}", "kkkkkkkkkkkkkkkk")
        // Stays false when no schedule is stored, so an empty HomeSchedule never reports being
        // outside the term.
        var isOnEventNotInCircle = false
        val list = arrayListOf<ClassData>()
        UserHelper.getScheduleData()?.let {
            //上课日期
            val startDay = it.firstDay

            val startDayDate = CalendarHelper.parse(startDay)

            val firstDayWeek = CalendarHelper.getFixDayOfWeek(startDayDate)
            //开课当天周一的时间
            val firstDayWeekMonday =
                CalendarHelper.clone(startDayDate).apply {
                    // Subtracting the start day's weekday offset backs up to the first day of that
                    // week, so week counting starts at a week boundary rather than mid-week.
                    add(Calendar.DATE, -firstDayWeek)
                }
            val toDay = CalendarHelper.getCalendar()

            //开课时间和今天的时间差(天)
            val dayInterval = CalendarHelper.getIntervalDays(firstDayWeekMonday, toDay)
            LogHelper.debug("dayInterval == $dayInterval")
            //获取今天是第几周,开课时间早于今天,第几周 开课当周为第一周
            val todayWeek = if (dayInterval < 0) {
                -1
            } else {
                // Integer division turns each seven-day block into one week. A dayInterval of 0 to
                // 6 gives week 1, 7 to 13 gives week 2, and 15 gives 15/7+1 = 3. A negative
                // interval, meaning the term has not started, was already turned into -1 above.
                dayInterval / 7 + 1
            }
            val todayStr = getdayWeekStr()
            val appList = it.detailsData
            appList.forEach { data ->
                //如果是今天
                if (data.week == todayStr) {
                    var startTime = ""
                    var endIime = ""
                    // startClassSort is 1-based, hence the -1. When the timetable has fewer rows
                    // than that period, startTime stays empty instead of reading past the end of
                    // the list.
                    if (it.timeData
                            .size > data.startClassSort - 1
                    ) {
                        startTime =
                            it.timeData[data.startClassSort - 1].startTime
                    }
                    // Same bound check for the end period. A missing row leaves endIime empty.
                    if (it.timeData
                            .size > data.endClassSort - 1
                    ) {
                        endIime =
                            it.timeData[data.endClassSort - 1].endTime
                    }
                    // The arguments are positional, so reordering ClassData's parameters would
                    // silently swap values such as endIime and startTime.
                    val classData = ClassData(data.className,
                        data.remark ?: "",
                        data.startClassSort.toString(),
                        data.endClassSort.toString(),
                        data.classroom,
                        endIime,
                        startTime,
                        data.colorId,
                        data.teacherName)
                    // A course on today's weekday is shown only when today's week number appears
                    // in its weekDataList.
                    if (data.weekDataList
                            .contains(todayWeek)
                    ) {
                        list.add(classData)
                    }


                }
            }
            // True when today is past the last teaching week or before the term's first week.
            isOnEventNotInCircle = it.weeksNum < todayWeek || todayWeek < 0

        }

        return HomeSchedule(list,
            isOnEventNotInCircle,
            "",
            AppConfig.getThemeId())


    }

    /**
     * Maps Calendar's day constants to 1 for Monday through 7 for Sunday. Saturday, and anything
     * else unmatched, falls to the else branch as 6. An empty date means today; otherwise
     * CalendarHelper parses date.
     */
    fun getdayWeekStr(date: String = ""): Int = when (if (date.isEmpty()) {
        CalendarHelper.getDayofWeek()
    } else CalendarHelper.getDayofWeek(date)) {
        Calendar.SUNDAY -> {
            7
        }
        Calendar.MONDAY -> {
            1
        }
        Calendar.TUESDAY -> {
            2
        }
        Calendar.WEDNESDAY -> {
            3
        }
        Calendar.THURSDAY -> {
            4
        }
        Calendar.FRIDAY -> {
            5
        }
        else -> 6
    }


    @Synchronized
    fun getTodayNotYetCourse(): HomeSchedule {
        // getData builds a fresh list on every call, so removing items below does not change any
        // other caller's result.
        val homeSchedule = getData().copy()

        val cal = CalendarHelper.getCalendar()
        val todayStr = CalendarHelper.format(cal, CalendarHelper.df_yyyy_MM_dd)

        val willDeleteList = arrayListOf<ClassData>()
        homeSchedule.classData.forEach {
            // Joins today's date with the course's end time and parses the result with
            // df_yyyy_MM_dd_HH_mm, giving a full timestamp to compare against now.
            val endTime = todayStr + " " + it.endTime
            val endCal = CalendarHelper.parse(endTime, CalendarHelper.df_yyyy_MM_dd_HH_mm)
            //时间已经过去的日程
            if (cal.after(endCal)) {
                // Finished courses are collected first and removed after the loop, because
                // removing from classData while forEach is iterating it would throw
                // ConcurrentModificationException.
                willDeleteList.add(it)
            }
        }
        homeSchedule.classData.removeAll(willDeleteList)
        return homeSchedule
    }

}
