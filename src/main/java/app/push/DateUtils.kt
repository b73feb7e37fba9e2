/*
 * Date helpers built on java.util.Calendar and SimpleDateFormat: formatter factories, string and
 * calendar conversion, day and second differences, week-start calculation and Chinese weekday
 * names. Two weekday numberings coexist here. Calendar's 1=Sunday..7=Saturday is used by
 * getDayOfWeekValue, the DAY_OF_WEEK name lookups and getChineseDigit. A Monday-first numbering is
 * used by the two name lists, getChineseWeekdayByIndex and getWeekdayNumber. Week starts flow from
 * parseCalendar through getDayOfWeekOffset to a cloned calendar moved back by that offset. When
 * parsing fails, parseCalendar and getDayOfWeekValue use the current time instead of throwing.
 */
package app.push

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import com.orhanobut.logger.Logger

object DateUtils {
    /**
     * 获取斜杠间时分时间格式化
     */
    fun slashMinuteFormat(): SimpleDateFormat {
        // Every factory here builds a new SimpleDateFormat with Locale.CHINA on each call. Callers
        // therefore never share one instance, which matters because SimpleDateFormat keeps mutable
        // state while parsing and formatting.
        return SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.CHINA)
    }

    /**
     * 获取短横间有秒时间格式化
     */
    fun dashSecondFormat(): SimpleDateFormat {
        return SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
    }

    /**
     * 获取中文的年月日，例如2022年07月09日
     */
    fun chineseDateFormat(): SimpleDateFormat {
        return SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA)
    }

    /**
     * 获取斜杠间的年月日，例如 2022/07/09
     */
    fun slashDateFormat(): SimpleDateFormat {
        return SimpleDateFormat("yyyy/MM/dd", Locale.CHINA)
    }

    /**
     * 获取短横间时分紧凑格式化
     */
    fun dashHourMinuteCompactFormat(): SimpleDateFormat {
        return SimpleDateFormat("yyyy-MM-dd HHmm", Locale.CHINA)
    }

    /**
     * 获取.间的年月日，例如 2022.07.09
     */
    fun dotDateFormat(): SimpleDateFormat {
        return SimpleDateFormat("yyyy.MM.dd", Locale.CHINA)
    }
    /**
     * 获取周间的日历（默认星期一是第一天）
     * @param firstWeek 为7时周日是第一天，否则周一是第一天
     */
    fun getWeekCalendar(firstWeek: Int): Calendar {
        val calendar = DateUtils.newCalendar()
        // firstWeek 7 selects a Sunday-first week. Any other value, including 1 or 0, selects
        // Monday-first.
        calendar.firstDayOfWeek = if (firstWeek == 7) Calendar.SUNDAY else Calendar.MONDAY
        // The calendar starts at the current time, and setting DAY_OF_WEEK moves it to the chosen
        // start day within the week defined just above. The time of day is kept.
        calendar.set(
            Calendar.DAY_OF_WEEK,
            if (firstWeek == 7) Calendar.SUNDAY else Calendar.MONDAY,
        )
        return calendar
    }

    /**
     * 获取日历所在的周是第几天
     */
    fun getDayOfWeekOffset(cal: Calendar): Int {
        val dow = cal.get(Calendar.DAY_OF_WEEK)
        // Sunday (1) is remapped to 8 so that, in a Monday-first week, it lands after Saturday
        // (7).
        val dowOffset = if (dow == 1) 8 else dow
        // The result is a 0-based position in the week. For Wednesday (dow 4) a Sunday-first week
        // gives 3 and a Monday-first week gives 4-2=2. For Sunday the results are 0 and 8-2=6.
        return if (cal.firstDayOfWeek == Calendar.SUNDAY) {
            dow - 1
        } else {
            dowOffset - 2
        }
    }

    /**
     * 获取两个起止日历之间相差的天数
     */
    fun countDaysBetween(begin: Calendar, end: Calendar): Int {
        var toBegin = begin
        var toEnd = end
        var plus = 1
        // The inputs are swapped so the year loop below always runs forward. plus then restores
        // the sign, so an end before the begin gives a negative count.
        if (toBegin.after(toEnd)) {
            val time = toBegin
            toBegin = toEnd
            toEnd = time
            plus = -1
        }
        // Only the YEAR and DAY_OF_YEAR fields are compared, so the time of day is ignored and the
        // result counts calendar dates.
        val diffYear = toEnd[Calendar.YEAR] - toBegin[Calendar.YEAR]
        return if (diffYear != 0) {
            // The count is the days left in the begin year plus the end's day of year. For
            // example, 2023-12-30 (day 364 of 365) to 2024-01-02 (day 2) gives 1+2=3.
            var timeDistance = toBegin.getActualMaximum(Calendar.DAY_OF_YEAR) -
                    toBegin[Calendar.DAY_OF_YEAR]
            timeDistance += toEnd[Calendar.DAY_OF_YEAR]
            val dateTemp = Calendar.getInstance()
            dateTemp.timeInMillis = toBegin.timeInMillis
            when (diffYear) {
                1 -> timeDistance * plus
                else -> {
                    // When the years differ by more than one, each full year strictly between them
                    // adds its length from daysInYear.
                    for (i in toBegin[Calendar.YEAR] + 1 until toEnd[Calendar.YEAR]) {
                        timeDistance += daysInYear(i)
                    }
                    timeDistance * plus
                }
            }
        } else {
            (toEnd[Calendar.DAY_OF_YEAR] - toBegin[Calendar.DAY_OF_YEAR]) * plus
        }
    }

    /**
     * 获取两个起止日历之间相差的秒数
     */
    fun countSecondsBetween(start: Calendar, end: Calendar): Long {
        val startInMillis = start.timeInMillis
        val endInMillis = end.timeInMillis
        val diff = endInMillis - startInMillis
        // Integer division truncates toward zero, so 1999 ms gives 1. A negative result means end
        // is before start.
        return diff / 1000
    }

    /**
     * 获取一年几天
     */
    fun daysInYear(year: Int): Int {
        return if (isLeapYear(year)) 366 else 365
    }

    /**
     * 获取周开始的时间
     */
    fun getWeekStartCalendar(firstDay: String, firstWeek: Int): Calendar {
        // An unparseable string becomes the current time, so the result is the start of the
        // current week.
        val cal = parseCalendar(firstDay)

        // 根据优先周几 进行设置
        if (firstWeek == 7) {
            cal.firstDayOfWeek = Calendar.SUNDAY
        } else {
            cal.firstDayOfWeek = Calendar.MONDAY
        }
        val dayOfWeek = getDayOfWeekOffset(cal)
        val calendar = cloneCalendar(cal)
        // The offset is subtracted from a clone. For 2022-07-09, a Saturday, Monday-first gives
        // offset 5 and so 2022-07-04, while Sunday-first gives 6 and so 2022-07-03. The time of
        // day is kept.
        calendar.add(Calendar.DAY_OF_MONTH, -dayOfWeek)
        return calendar
    }

    /**
     * 获取当前时间的周几
     */
    fun getCurrentWeekdayName(): String {
        // This uses Calendar numbering, where 1 is Sunday.
        return when (getDayOfWeekValue()) {
            1 -> "周日"
            2 -> "周一"
            3 -> "周二"
            4 -> "周三"
            5 -> "周四"
            6 -> "周五"
            7 -> "周六"
            else -> "未知"
        }
    }

    /**
     * 获取calendar的周几
     */
    fun getWeekdayNameOf(calendar: Calendar): String {
        return when (calendar.get(Calendar.DAY_OF_WEEK)) {
            1 -> "周日"
            2 -> "周一"
            3 -> "周二"
            4 -> "周三"
            5 -> "周四"
            6 -> "周五"
            7 -> "周六"
            else -> ""
        }
    }

    /**
     * Both lists run Monday to Sunday, so index+1 is the Monday-first weekday number used by
     * getWeekdayNumber.
     */
    private val CHINESE_WEEKDAYS_SHORT = listOf("周一", "周二", "周三", "周四", "周五", "周六", "周日")
    private val CHINESE_WEEKDAYS_LONG = listOf("星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期天")

    /**
     * 根据序号获取周几（1为周一，0或7为周日）
     */
    fun getChineseWeekdayByIndex(dayOfWeek: Int): String {
        return try {
            // 0 and 7 both map to Sunday, and 1 to 6 map to Monday through Saturday. Any other
            // value throws an index exception, which the catch turns into the fallback text.
            if (dayOfWeek == 0) {
                CHINESE_WEEKDAYS_SHORT[6]
            } else {
                CHINESE_WEEKDAYS_SHORT[dayOfWeek - 1]
            }
        } catch (e: Exception) {
            Logger.e(IllegalArgumentException("dayOfWeek没找到在周几"), "")
            "未知"
        }
    }

    /**
     * 获取周一到周日 -- 从周一起始
     */
    fun getChineseWeekdayShortNames(): List<String> = CHINESE_WEEKDAYS_SHORT

    /**
     * 获取星期一到星期天 -- 从周一起始
     */
    fun getChineseWeekdayLongNames(): List<String> = CHINESE_WEEKDAYS_LONG

    /**
     * 获取中文数字 -- 从星期日到星期六
     */
    fun getChineseDigit(index: Int): String {
        // index follows Calendar.DAY_OF_WEEK, so 1 is Sunday. Values outside 1..7 give an empty
        // string.
        return when (index) {
            1 -> "日"
            2 -> "一"
            3 -> "二"
            4 -> "三"
            5 -> "四"
            6 -> "五"
            7 -> "六"
            else -> ""
        }
    }

    /**
     * 获取指定时间或当前时间的周几
     */
    fun getWeekdayText(date: String = ""): String {
        // A non-empty date is parsed as yyyy-MM-dd. If parsing fails, getDayOfWeekValue falls back
        // to today.
        return when (if (date.isEmpty()) getDayOfWeekValue() else getDayOfWeekValue(date)) {
            1 -> "星期日"
            2 -> "星期一"
            3 -> "星期二"
            4 -> "星期三"
            5 -> "星期四"
            6 -> "星期五"
            7 -> "星期六"
            else -> "未知"
        }
    }

    /**
     * 是否在时间范围里
     */
    fun isInTimeRange(nowTime: Date, startTime: Date, endTime: Date): Boolean {
        // This equality check makes both ends inclusive, since after and before below are strict.
        if (nowTime.time == startTime.time || nowTime.time == endTime.time) return true
        val date = Calendar.getInstance()
        date.time = nowTime
        val begin = Calendar.getInstance()
        begin.time = startTime
        val end = Calendar.getInstance()
        end.time = endTime
        // If startTime is later than endTime, only an exact match with either end returns true.
        return date.after(begin) && date.before(end)
    }

    /**
     * 是否闰年 / 从1582年开始
     */
    fun isLeapYear(year: Int): Boolean {
        // After 1582 the Gregorian rule applies: 1900 is not a leap year and 2000 is. For 1582 and
        // earlier every fourth year counts, so 1500 is a leap year.
        return if (year > 1582) {
            year % 4 == 0 && (year % 100 != 0 || year % 400 == 0)
        } else year % 4 == 0
    }

    /**
     * 是否同一天
     */
    fun isSameDay(one: Calendar, two: Calendar): Boolean {
        // Each calendar's fields are read in its own time zone. The time of day plays no part.
        return one[Calendar.YEAR] == two[Calendar.YEAR] && one[Calendar.DAY_OF_YEAR] == two[Calendar.DAY_OF_YEAR]
    }

    /**
     * 依次按 yyyy-MM-dd HH:mm:ss、yyyy-MM-dd 格式转化给定时间字符串返回日历
     */
    fun parseCalendar(time: String): Calendar {
        val calendar = newCalendar()
        // The formats are tried in order, full timestamp first. A date-only string therefore logs
        // a ParseException from the first format and then succeeds with the second.
        val defaultFormats = listOf(dashSecondFormat(), dashDateFormat())

        defaultFormats.forEach { format ->
            try {
                val date = format.parse(time)
                if (date != null) {
                    calendar.time = date
                    // This non-local return exits parseCalendar on the first format that parses.
                    return calendar
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.e(e, "")
            }
        }
        // When neither format matches, the calendar still holds the current time from newCalendar.
        return calendar
    }

    /**
     * 转化一个格式化类和指定时间获取日历类
     */
    fun parseCalendarWith(time: String, df: SimpleDateFormat): Calendar {
        val calendar = newCalendar()
        // Unlike parseCalendar, this method has no fallback: a string the format rejects makes the
        // ParseException from parse reach the caller.
        calendar.time = df.parse(time)!!
        return calendar
    }

    /**
     * 克隆一个日历
     */
    fun cloneCalendar(calendar: Calendar): Calendar {
        // Callers get a separate calendar, so later add or set calls do not change the source.
        return calendar.clone() as Calendar
    }

    fun checkCalendar(calendar: Calendar) {
    }

    /**
     * 计算两个日期之间相隔的天数
     */
    fun countDaysBetweenDates(date1: Date, date2: Date): Int {
        val cal1 = Calendar.getInstance()
        cal1.time = date1

        val cal2 = Calendar.getInstance()
        cal2.time = date2

        // 获取两个日期是一年中的第几天
        val dayOfYear1 = cal1.get(Calendar.DAY_OF_YEAR)
        val dayOfYear2 = cal2.get(Calendar.DAY_OF_YEAR)

        // 获取两个日期的年份
        val year1 = cal1.get(Calendar.YEAR)
        val year2 = cal2.get(Calendar.YEAR)

        // 如果是同一年，直接返回相差的天数
        if (year1 == year2) {
            // Within one year the result is just the day-of-year difference, negative if date2 is
            // earlier.
            return dayOfYear2 - dayOfYear1
        }

        // 如果不是同一年，需要考虑闰年的影响
        var daysBetween = 0
        // Each year from year1 up to year2-1 adds its full length, using an inline Gregorian test
        // rather than isLeapYear. The day-of-year difference below then corrects for the position
        // within the year. For example, 2023-12-31 (day 365) to 2024-01-01 (day 1) gives 365 +
        // (1-365) = 1.
        for (year in year1 until year2) {
            daysBetween += if (year % 4 == 0 && year % 100 != 0 || year % 400 == 0) {
                366
            } else {
                365
            }
        }
        daysBetween += dayOfYear2 - dayOfYear1
        return daysBetween
    }

    /**
     * 格式化一个日历返回格式化后的字符串
     */
    fun formatCalendar(calendar: Calendar): String {
        // The output looks like 2022-07-09 10:05.
        return formatDate(calendar.time, dashMinuteFormat())
    }

    /**
     * 使用指定格式化类格式化一个指定日期
     */
    fun formatCalendarWith(calendar: Calendar, format: SimpleDateFormat): String {
        return formatDate(calendar.time, format)
    }

    /**
     * 格式化一个日期
     */
    fun formatDate(date: Date, format: SimpleDateFormat): String {
        return format.format(date)
    }

    /**
     * 获取一个新的日历
     */
    fun newCalendar(): Calendar {
        return Calendar.getInstance()
    }

    /**
     * 获取日历的具体日
     */
    fun dayOfMonthFormat(): SimpleDateFormat {
        return SimpleDateFormat("dd", Locale.CHINA)
    }

    /**
     * 获取冒号两边的小时和分钟
     */
    fun hourMinuteFormat(): SimpleDateFormat {
        return SimpleDateFormat("HH:mm", Locale.CHINA)
    }

    /**
     * 获取时分紧凑格式化
     */
    fun hourMinuteCompactFormat(): SimpleDateFormat {
        return SimpleDateFormat("HHmm", Locale.CHINA)
    }

    /**
     * 获取短横间月日
     */
    fun monthDayFormat(): SimpleDateFormat {
        return SimpleDateFormat("MM-dd", Locale.CHINA)
    }

    /**
     * 获取短横间月日和时分
     */
    fun monthDayTimeFormat(): SimpleDateFormat {
        return SimpleDateFormat("MM-dd HH:mm", Locale.CHINA)
    }

    /**
     * 获取.间月日
     */
    fun monthDotDayFormat(): SimpleDateFormat {
        return SimpleDateFormat("MM.dd", Locale.CHINA)
    }

    /**
     * 获取斜杠间月日
     */
    fun monthSlashDayFormat(): SimpleDateFormat {
        return SimpleDateFormat("MM/dd", Locale.CHINA)
    }

    /**
     * 获取具体月份
     */
    fun monthFormat(): SimpleDateFormat {
        return SimpleDateFormat("MM", Locale.CHINA)
    }

    /**
     * 获取年格式化
     */
    fun yearFormat(): SimpleDateFormat {
        return SimpleDateFormat("yyyy", Locale.CHINA)
    }

    /**
     * 获取紧凑年月
     */
    fun yearMonthCompactFormat(): SimpleDateFormat {
        return SimpleDateFormat("yyyyMM", Locale.CHINA)
    }

    /**
     * 获取紧凑yyyyMMdd
     */
    fun dateCompactFormat(): SimpleDateFormat {
        return SimpleDateFormat("yyyyMMdd", Locale.CHINA)
    }

    /**
     * 获取短横间的年月
     */
    fun dashYearMonthFormat(): SimpleDateFormat {
        return SimpleDateFormat("yyyy-MM", Locale.CHINA)
    }

    /**
     * 获取.间的年月
     */
    fun dotYearMonthFormat(): SimpleDateFormat {
        return SimpleDateFormat("yyyy.MM", Locale.CHINA)
    }

    /**
     * 获取中文的年月
     */
    fun chineseYearMonthFormat(): SimpleDateFormat {
        return SimpleDateFormat("yyyy年MM月", Locale.CHINA)
    }

    /**
     * 获取短横间的年月日
     */
    fun dashDateFormat(): SimpleDateFormat {
        return SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
    }

    /**
     * 获取短横间有分钟的时间格式化
     */
    fun dashMinuteFormat(): SimpleDateFormat {
        return SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
    }

    /**
     * 获取日历是一年中的第几天
     */
    fun getDayOfYear(cal: Calendar): Int {
        return cal.get(Calendar.DAY_OF_YEAR)
    }

    /**
     * 获取此刻或者指定日期的周几是一周的第几天
     * 从周日开始
     * @param dateTime String 日期
     * @return Int 周几
     */
    fun getDayOfWeekValue(dateTime: String = ""): Int {
        val cal = Calendar.getInstance()
        if (dateTime == "") {
            cal.time = Date(System.currentTimeMillis())
        } else {
            // Unlike the factories above, this formatter uses the default locale.
            val mSimpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            var mDate: Date? = null
            try {
                mDate = mSimpleDateFormat.parse(dateTime)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            // After a failed parse, mDate stays null and cal keeps the current time from
            // getInstance.
            if (mDate != null) {
                cal.time = Date(mDate.time)
            }
        }
        return cal[Calendar.DAY_OF_WEEK]
    }

    fun getWeekdayNumber(dayOfWeek: String): Int {
        // The short names are checked first, then the long ones. The result is Monday-first and
        // 1-based, so 周三 gives 3 and 星期天 gives 7. Any other text logs an error and gives -1.
        return if (CHINESE_WEEKDAYS_SHORT.contains(dayOfWeek)) {
            CHINESE_WEEKDAYS_SHORT.indexOf(dayOfWeek) + 1
        } else if (CHINESE_WEEKDAYS_LONG.contains(dayOfWeek)) {
            CHINESE_WEEKDAYS_LONG.indexOf(dayOfWeek) + 1
        } else {
            Logger.e(IllegalArgumentException("dayOfWeek没找到在周几"), "")
            -1
        }
    }

}
