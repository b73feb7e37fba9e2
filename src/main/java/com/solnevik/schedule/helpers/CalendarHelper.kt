/*
 * Groups date utilities in a singleton: a fresh SimpleDateFormat per read, string-to-Calendar
 * parsing, day counts, and conversion between weekday numbers and Chinese weekday labels. Two
 * numbering schemes coexist: getDayofWeek and getWeek follow Calendar's Sunday=1, while
 * getDayOfWeek and getWeekStr use Monday=1 as indexes into weekStrList. getRealFirstDay sets a
 * week start, then moves a copy back by getFixDayOfWeek's offset.
 */
package com.solnevik.schedule.helpers

import com.simple.spiderman.SpiderMan
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object CalendarHelper {

    /**
     * Monday-first short labels; a label's index plus one is the Monday=1 number that getDayOfWeek
     * returns and getWeekStr reads.
     */
    private val weekStrList =
        mutableListOf<String>("周一", "周二", "周三", "周四", "周五", "周六", "周日")

    /**
     * Long labels in the same Monday-first order, so getDayOfWeek accepts either spelling.
     */
    private val weekStrList2 =
        mutableListOf<String>("星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期天")

    /**
     * Each formatter getter builds a new SimpleDateFormat on every read; SimpleDateFormat holds
     * mutable parse state, so no instance is shared between callers.
     */
    val df_HH_mm: SimpleDateFormat
        get() = SimpleDateFormat("HH:mm", Locale.CHINA)

    val df_yyyy_MM_dd: SimpleDateFormat
        get() = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)

    val df_MM_dd: SimpleDateFormat
        get() = SimpleDateFormat("MM-dd", Locale.CHINA)

    val dd: SimpleDateFormat
        get() = SimpleDateFormat("dd", Locale.CHINA)

    val df_MM_dd_point: SimpleDateFormat
        get() = SimpleDateFormat("MM.dd", Locale.CHINA)

    val df_yyyy_MM_dd_chinese: SimpleDateFormat
        get() = SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA)

    val df_yyyy_MM_chinese: SimpleDateFormat
        get() = SimpleDateFormat("yyyy年MM月", Locale.CHINA)

    val df_yyyy_MM_dd_HH_mm_ss: SimpleDateFormat
        get() = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)


    val df_yyyy_MM_dd_HH_mm: SimpleDateFormat
        get() = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)

    fun getWeekStrList(): List<String> {
        return weekStrList
    }

    fun getWeekStrList2(): List<String> {
        return weekStrList2
    }

    fun getCalendar(): Calendar {
        return Calendar.getInstance()
    }

    fun format(date: Date, format: SimpleDateFormat): String {
        return format.format(date)
    }

    fun format(calendar: Calendar, format: SimpleDateFormat): String {
        return format(calendar.time, format)
    }

    fun format(calendar: Calendar): String {
        return format(calendar.time, df_yyyy_MM_dd_HH_mm)
    }

    /**
     * Returns a copy, so add() on the result leaves the original untouched; getRealFirstDay
     * depends on this.
     */
    fun clone(calendar: Calendar): Calendar {
        return calendar.clone() as Calendar
    }

    fun parse(time: String, df: SimpleDateFormat): Calendar {
        val cal = getCalendar()
        // DateFormat.parse(String) throws ParseException on unmatched text; the !! only unwraps
        // its nullable return type.
        cal.time = df.parse(time)!!
        return cal
    }

    /**
     * Tries the full timestamp pattern before the date-only one. "2019-01-01" fails the first
     * pattern, and that error is printed and passed to SpiderMan.show. It then matches the second
     * pattern at midnight. If neither pattern matches, the returned Calendar still holds the
     * current time.
     */
    fun parse(time: String): Calendar {
        val cal = getCalendar()
        val formats = arrayListOf(df_yyyy_MM_dd_HH_mm_ss, df_yyyy_MM_dd)
        for (format in formats) {
            try {
                cal.time = format.parse(time) ?: continue
                return cal
            } catch (e: Exception) {
                e.printStackTrace()
                SpiderMan.show(e)
            }
        }
        return cal
    }

    fun getIntervalSeconds(start: Calendar, end: Calendar): Long {
        // Integer division truncates toward zero, so 1999 ms gives 0; the result is negative when
        // end is before start.
        return (end.timeInMillis - start.timeInMillis) / 1000
    }

    /**
     * 判断两个日期是否为同一天
     *
     * @return 相等 true；不相等 false
     */
    fun isSameDay(one: Calendar, two: Calendar): Boolean {
        return one.get(Calendar.YEAR) == two.get(Calendar.YEAR) && one.get(Calendar.DAY_OF_YEAR) == two.get(
            Calendar.DAY_OF_YEAR
        )
    }


    /**
     * 当前时间是否在开始和结束时间中间
     *
     * @param nowTime   当前时间
     * @param startTime 开始时间
     * @param endTime   结束时间
     * @return
     */
    fun isEffectiveDate(nowTime: Date, startTime: Date, endTime: Date): Boolean {

        // Endpoints count as inside: after() and before() below are strict, so a time equal to
        // start or end would otherwise return false.
        if (nowTime.time == startTime.time ||
            nowTime.time == endTime.time
        ) {
            return true
        }

        val date = Calendar.getInstance()
        date.time = nowTime

        val begin = Calendar.getInstance()
        begin.time = startTime

        val end = Calendar.getInstance()
        end.time = endTime

        return date.after(begin) && date.before(end)
    }


    /**
     * 获取当前时间是星期几^_^
     *
     * @param dateTime
     * @return dayOfWeek:1~7代表周日1~周六 7
     */
    fun getDayofWeek(dateTime: String = ""): Int {
        val cal: Calendar = Calendar.getInstance()
        val dayOfWeek: Int
        // An empty string means now. An unparseable dateTime is only printed, which leaves cal at
        // the current time, so today's weekday comes back.
        if (dateTime == "") {
            val date = Date(System.currentTimeMillis())
            cal.time = date
        } else {
            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            var date: Date? = null
            try {
                date = sdf.parse(dateTime)
            } catch (e: ParseException) {
                e.printStackTrace()
            }

            if (date != null) {
                cal.time = Date(date.time)
            }
        }
        dayOfWeek = cal.get(Calendar.DAY_OF_WEEK)
        return dayOfWeek
    }

    /**
     * @param date  2019-01-01
     * @return 当前时间是星期几 ^_^
     */
    fun getdayWeekStr(date: String = ""): String {
        val dayofWeek: String
        val dayOfWeek = if (date.isEmpty()) {
            getDayofWeek()
        } else {
            getDayofWeek(date)
        }
        //        1~7代表周日1~周六7
        dayofWeek = when (dayOfWeek) {
            1 -> "星期日"
            2 -> "星期一"
            3 -> "星期二"
            4 -> "星期三"
            5 -> "星期四"
            6 -> "星期五"
            7 -> "星期六"
            else -> "未知"
        }
        return dayofWeek
    }


    /**
     * 当前时间是星期几 ^_^
     *
     * @return
     */
    fun getTodayWeekStr(): String {
        val dayofWeek: String
        val dayOfWeek = getDayofWeek()
        //        1~7代表周日1~周六7
        dayofWeek = when (dayOfWeek) {
            1 -> "周日"
            2 -> "周一"
            3 -> "周二"
            4 -> "周三"
            5 -> "周四"
            6 -> "周五"
            7 -> "周六"
            else -> "未知"
        }

        return dayofWeek
    }

    /**
     * 计算两个日期之间相差的天数
     * @param date1
     * @param date2
     * @return
     */
    fun differentDays(date1: Date, date2: Date): Int {
        // Counts calendar-day boundaries, not 24-hour spans: 23:00 on Jan 1 to 01:00 on Jan 2
        // gives 1. Across years it adds each full year from year1 up to year2, then the
        // day-of-year difference: 2019-12-31 (day 365) to 2020-01-01 (day 1) gives 365 + (1 - 365)
        // = 1.
        val cal1 = Calendar.getInstance()
        cal1.time = date1
        val cal2 = Calendar.getInstance()
        cal2.time = date2
        val day1 = cal1.get(Calendar.DAY_OF_YEAR)
        val day2 = cal2.get(Calendar.DAY_OF_YEAR)
        var year1 = cal1.get(Calendar.YEAR)
        val year2 = cal2.get(Calendar.YEAR)
        return if (year1 != year2) {
            var timeDistance = 0
            while (year1 < year2) {
                // 闰年366天，平年365天
                timeDistance += if (year1 % 4 == 0 && year1 % 100 != 0 || year1 % 400 == 0) 366 else 365
                year1++
            }
            timeDistance + (day2 - day1)
        } else {
            day2 - day1
        }
    }


    /**
     * Returns Monday=1 through Sunday=7 for either label form. An unknown label is passed to
     * SpiderMan.show as an IllegalArgumentException, and -1 is returned.
     */
    fun getDayOfWeek(dayOfWeek: String): Int {
        if (weekStrList.contains(dayOfWeek)) {
            return weekStrList.indexOf(dayOfWeek) + 1
        }

        if (weekStrList2.contains(dayOfWeek)) {
            return weekStrList2.indexOf(dayOfWeek) + 1
        }
        SpiderMan.show(java.lang.IllegalArgumentException("dayOfWeek没找到在周几"))
        return -1
    }

    /**
     * Reads Monday=1 numbering, with both 0 and 7 meaning Sunday. Any value outside 0..7 indexes
     * out of range; the exception is caught and reported, and the result is 未知.
     */
    fun getWeekStr(dayOfWeek: Int): String {
        return try {
            if (dayOfWeek == 0) {
                weekStrList[6]
            } else weekStrList[dayOfWeek - 1]
        } catch (e: Exception) {
            SpiderMan.show(java.lang.IllegalArgumentException("dayOfWeek没找到在周几"))
            "未知"
        }

    }


    fun getDayOfYear(cal: Calendar): Int {
        return cal[Calendar.DAY_OF_YEAR]
    }

    /**
     * firstWeek 7 selects a Sunday start, and any other value a Monday start. firstDay goes
     * through parse(String), so it may carry a time of day, which add() keeps.
     */
    fun getRealFirstDay(firstDay: String, firstWeek: Int): Calendar {
        val cal = CalendarHelper.parse(firstDay)
        // firstDayOfWeek must be set before getFixDayOfWeek is called, because that method reads
        // it to choose its offset formula.
        if (firstWeek == 7) {
            cal.firstDayOfWeek = Calendar.SUNDAY
        } else {
            cal.firstDayOfWeek = Calendar.MONDAY
        }
        // Steps back to the week start. Example: Monday start with firstDay on a Wednesday gives
        // daysFromWeekStart=2, so the Monday two days earlier.
        val daysFromWeekStart = getFixDayOfWeek(cal)
        val first = clone(cal)
        first.add(Calendar.DAY_OF_MONTH, -daysFromWeekStart)
        return first
    }

    fun getFixDayOfWeek(cal: Calendar): Int {
        // Maps DAY_OF_WEEK (Sunday=1) to an offset from the week start. Sunday becomes 8 so it
        // sorts last. A Monday start gives Mon 0 through Sun 6; a Sunday start gives Sun 0, Mon 1
        // through Sat 6.
        var i: Int = cal[Calendar.DAY_OF_WEEK]
        if (i == 1) //日的话
            i = 8
        if (cal.firstDayOfWeek == Calendar.SUNDAY) {
            // The % 7 folds Sunday's 8 back to 0: (8 - 1) % 7 = 0, while Saturday gives (7 - 1) %
            // 7 = 6.
            return (i - 1) % 7
        }
        return i - 2
    }


    fun getWeek(calendar: Calendar): String {
        return when(calendar.get(Calendar.DAY_OF_WEEK)){
            Calendar.SUNDAY -> "周日"
            Calendar.MONDAY -> "周一"
            Calendar.TUESDAY -> "周二"
            Calendar.WEDNESDAY -> "周三"
            Calendar.THURSDAY -> "周四"
            Calendar.FRIDAY -> "周五"
            Calendar.SATURDAY -> "周六"
            else -> {""}
        }
    }

    /**
     * Swaps the calendars so f is the earlier one, and sign restores the direction. Days are
     * counted through DAY_OF_YEAR, ignoring time of day. Across years the count is the days left
     * in f's year, plus s's day of year, plus each whole year between. Example: 2019-12-30 (day
     * 364 of 365) to 2021-01-02 gives 1 + 2 + 366 for 2020 = 369, and swapping the arguments gives
     * -369.
     */
    fun getIntervalDays(begin: Calendar, end: Calendar): Int {
        val sign: Int
        var f = begin
        var s = end
        if(begin.after(end)){
            f = end
            s = begin
            sign = -1
        }else{
            sign = 1
        }
        val yearF = f[Calendar.YEAR]
        val yearS = s[Calendar.YEAR]
        if(yearF != yearS){
            var days = f.getActualMaximum(Calendar.DAY_OF_YEAR) - f[Calendar.DAY_OF_YEAR]
            days += s[Calendar.DAY_OF_YEAR]
            val tmpCal = Calendar.getInstance()
            tmpCal.timeInMillis = f.timeInMillis
            if(yearS - yearF == 1) return days * sign
            for (i in (yearF + 1) until yearS){
                 days += getMaxDaysInYear(i)
            }
            return days * sign
        }else{
            return sign * (s[Calendar.DAY_OF_YEAR] - f[Calendar.DAY_OF_YEAR])
        }
    }

    fun getFirstDayOfWeek(calendar: Calendar) {
    }

    /**
     * Gregorian rule after 1582 and a plain every-fourth-year rule up to it, so 1500 counts as
     * leap while 1900 does not.
     */
    fun isLeapYear(year: Int): Boolean {
        return if (year > 1582) {
            year % 4 == 0 && year % 100 != 0 || year % 400 == 0
        } else year % 4 == 0
    }

    fun getMaxDaysInYear(year: Int): Int {
        return if(isLeapYear(year)){
            366
        }else{
            365
        }
    }

}
