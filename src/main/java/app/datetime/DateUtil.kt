/*
 * Builds China-locale SimpleDateFormat patterns, parses strings into Calendar values, counts days
 * between dates and maps weekdays to Chinese names and indices. Parsing goes through
 * parseCalendar, and getWeekStart chains it with getMondayBasedWeekIndex and copyCalendar to step
 * back to the start of a week. Weekday names follow Calendar.DAY_OF_WEEK numbering (1 is Sunday, 7
 * is Saturday), while the two weekday lists and getWeekdayIndex count from Monday. The object
 * keeps no mutable state.
 */
package app.datetime

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateUtil {

    /**
     * Index 6 holds the Sunday entry. getWeekdayNameByIndex and getWeekdayIndex both depend on
     * this order.
     */
    private val shortWeekdays = listOf("周一", "周二", "周三", "周四", "周五", "周六", "周日")

    private val longWeekdays = listOf("星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期天")

    
    /**
     * Each format getter builds a new SimpleDateFormat on every call, so callers never share one
     * mutable formatter instance.
     */
    fun slashDateMinuteFormat(): SimpleDateFormat {
        return SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.CHINA)
    }

    
    fun dashDateTimeSecondFormat(): SimpleDateFormat {
        return SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
    }

    
    fun chineseDateFormat(): SimpleDateFormat {
        return SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA)
    }

    
    fun slashDateFormat(): SimpleDateFormat {
        return SimpleDateFormat("yyyy/MM/dd", Locale.CHINA)
    }

    
    fun dotDateFormat(): SimpleDateFormat {
        return SimpleDateFormat("yyyy.MM.dd", Locale.CHINA)
    }

    
    fun dashDateCompactTimeFormat(): SimpleDateFormat {
        return SimpleDateFormat("yyyy-MM-dd HHmm", Locale.CHINA)
    }

    
    fun compactTimeFormat(): SimpleDateFormat {
        return SimpleDateFormat("HHmm", Locale.CHINA)
    }

    
    fun dashMonthDayFormat(): SimpleDateFormat {
        return SimpleDateFormat("MM-dd", Locale.CHINA)
    }

    
    fun dashMonthDayMinuteFormat(): SimpleDateFormat {
        return SimpleDateFormat("MM-dd HH:mm", Locale.CHINA)
    }

    
    fun dotMonthDayFormat(): SimpleDateFormat {
        return SimpleDateFormat("MM.dd", Locale.CHINA)
    }

    
    fun slashMonthDayFormat(): SimpleDateFormat {
        return SimpleDateFormat("MM/dd", Locale.CHINA)
    }

    
    fun dayFormat(): SimpleDateFormat {
        return SimpleDateFormat("dd", Locale.CHINA)
    }

    
    fun monthFormat(): SimpleDateFormat {
        return SimpleDateFormat("MM", Locale.CHINA)
    }

    
    fun yearFormat(): SimpleDateFormat {
        return SimpleDateFormat("yyyy", Locale.CHINA)
    }

    
    fun compactYearMonthFormat(): SimpleDateFormat {
        return SimpleDateFormat("yyyyMM", Locale.CHINA)
    }

    
    fun compactDateFormat(): SimpleDateFormat {
        return SimpleDateFormat("yyyyMMdd", Locale.CHINA)
    }

    
    fun dashYearMonthFormat(): SimpleDateFormat {
        return SimpleDateFormat("yyyy-MM", Locale.CHINA)
    }

    
    fun dotYearMonthFormat(): SimpleDateFormat {
        return SimpleDateFormat("yyyy.MM", Locale.CHINA)
    }

    
    fun chineseYearMonthFormat(): SimpleDateFormat {
        return SimpleDateFormat("yyyy年MM月", Locale.CHINA)
    }

    
    fun dashDateFormat(): SimpleDateFormat {
        return SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
    }

    
    fun timeFormat(): SimpleDateFormat {
        return SimpleDateFormat("HH:mm", Locale.CHINA)
    }

    
    fun dashDateMinuteFormat(): SimpleDateFormat {
        return SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
    }

    
    fun touchCalendar(calendar: Calendar) {}

    
    /**
     * Gives the days since the week start. With a Monday start, Monday is 0 and Sunday is 6. With
     * a Sunday start, the value is shifted by one, so Sunday is 0, Monday is 1 and Saturday is 6.
     */
    fun getMondayBasedWeekIndex(cal: Calendar): Int {
        // Example: Wednesday has DAY_OF_WEEK 4, so daysFromMonday is 4 - 2 = 2. With a Sunday
        // start this becomes (2 + 1) % 7 = 3. Sunday gives 6, which wraps to (6 + 1) % 7 = 0.
        val day = cal.get(Calendar.DAY_OF_WEEK)
        val daysFromMonday =
            if (day == Calendar.SUNDAY) 6 else day - Calendar.MONDAY
        return if (cal.firstDayOfWeek == Calendar.SUNDAY) {
            (daysFromMonday + 1) % 7
        } else {
            daysFromMonday
        }
    }

    
    fun daysBetweenCalendars(begin: Calendar, end: Calendar): Int {
        var d1 = begin
        var d2 = end
        var sign = 1
        // Swaps the inputs so that d1 is the earlier one. The sign then restores the direction, so
        // the result is negative when begin is after end.
        if (d1.after(d2)) {
            val swap = d1
            d1 = d2
            d2 = swap
            sign = -1
        }
        val y1 = d1.get(Calendar.YEAR)
        val y2 = d2.get(Calendar.YEAR)

        if (y1 == y2)
            // Only DAY_OF_YEAR is compared, so the time of day is ignored and whole calendar days
            // are counted.
            return sign * (d2.get(Calendar.DAY_OF_YEAR) - d1.get(Calendar.DAY_OF_YEAR))
        else {
            // Adds the days left in d1's year to d2's day of year. Example: 2023-12-30 is day 364
            // of 365, and 2024-01-02 is day 2, so 365 - 364 + 2 = 3.
            var days: Int = d1.getActualMaximum(Calendar.DAY_OF_YEAR) - d1.get(Calendar.DAY_OF_YEAR) + d2.get(Calendar.DAY_OF_YEAR)
            val tempCalendar = Calendar.getInstance()
            tempCalendar.timeInMillis = d1.timeInMillis
            if (y2 - y1 == 1) return sign * days
            else {
                // Adds every full year lying strictly between the two. For example, 2022 to 2025
                // adds the lengths of 2023 and 2024.
                for (i in y1 + 1 until y2) {
                    days += daysInYear(i)
                }
                return sign * days
            }
        }
    }

    
    fun secondsBetween(start: Calendar, end: Calendar): Long {
        // Integer division truncates toward zero. For example, 1999 ms gives 1, and a negative
        // span gives a negative result.
        return (end.timeInMillis - start.timeInMillis) / 1000
    }

    fun daysInYear(year: Int): Int {
        return if (isLeapYear(year)) 366 else 365
    }

    
    fun getWeekStart(firstDay: String, firstWeek: Int): Calendar {
        val timetable = parseCalendar(firstDay)
        // A firstWeek of 7 selects a Sunday-start week. Any other value selects a Monday start.
        if (firstWeek == 7) {
          timetable.firstDayOfWeek = Calendar.SUNDAY
        } else {
          timetable.firstDayOfWeek = Calendar.MONDAY
        }
        val weekIndex = getMondayBasedWeekIndex(timetable)
        // Steps back weekIndex days and keeps the parsed time of day. Example: 2024-05-15 is a
        // Wednesday. With a Monday start this gives 2024-05-13; with a Sunday start it gives
        // 2024-05-12.
        val copyCalendar: Calendar = copyCalendar(timetable).apply {
            add(Calendar.DATE, -weekIndex)
        }
        return copyCalendar
    }

    
    fun getWeekdayNumberOfDateTime(dateTime: String = ""): Int {
        val resultDate = Calendar.getInstance()
        // An empty string means today. If parsing fails, resultDate keeps the current time, so bad
        // input also yields today's weekday.
        if (dateTime == "") { // 为空就用当前日期
            resultDate.time = Date(System.currentTimeMillis())
        } else {
            // Unlike the other formatters, this one uses the default locale.
            val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            var date: Date? = null
            try {
                date = dateFormat.parse(dateTime)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            if (date != null) {
                resultDate.time = Date(date.time)
            }
        }
        // Returns 1 for Sunday through 7 for Saturday.
        return resultDate.get(Calendar.DAY_OF_WEEK)
    }

    
    fun getCurrentWeekdayName(): String {
        return when (getWeekdayNumberOfDateTime()) {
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

    
    fun getWeekdayName(calendar: Calendar): String {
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

    
    fun getShortWeekdays(): List<String> {
        return shortWeekdays
    }

    
    fun getLongWeekdays(): List<String> {
        return longWeekdays
    }

    
    fun getWeekdayNameByIndex(dayOfWeek: Int): String {
        return try {
            // An input of 0 maps to the last entry, and 1 to 7 map to entries 0 to 6, so both 0
            // and 7 give the same name. Any other value throws inside the try and falls back to
            // the unknown label.
            if (dayOfWeek == 0) {
                shortWeekdays[6]
            } else {
                shortWeekdays[dayOfWeek - 1]
            }
        } catch (e: Exception) {
            "未知"
        }
    }

    
    fun getWeekdayOfDate(date: String = ""): String {
      // An empty date string falls back to today's weekday.
      val day = if (date == "") getWeekdayNumberOfDateTime() else getWeekdayNumberOfDateTime(date)
      return when (day) {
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

    
    fun isWithinRange(nowTime: Date, startTime: Date, endTime: Date): Boolean {
        // The endpoints count as inside because of exact millisecond equality. Everything else
        // must fall strictly between them. If startTime is after endTime, only an exact endpoint
        // match returns true.
        if (nowTime.time == startTime.time || nowTime.time == endTime.time) {
            return true
        }
        // 日历类初始化
        val now = Calendar.getInstance()
        now.time = nowTime
        val begin = Calendar.getInstance()
        begin.time = startTime
        val end = Calendar.getInstance()
        end.time = endTime

        return now.after(begin) && now.before(end)
    }

    
    fun isLeapYear(year: Int): Boolean {
        // 按照gregorian calendar历法定义
        return if (year <= 1582) year % 4 == 0
        else year % 4 == 0 && (year % 100 != 0 || year % 400 == 0)
    }

    
    fun isSameDay(one: Calendar, two: Calendar): Boolean {
        // Each calendar's year and day of year are read in its own time zone.
        return (one.get(Calendar.YEAR) == two.get(Calendar.YEAR)
                && one.get(Calendar.DAY_OF_YEAR) == two.get(Calendar.DAY_OF_YEAR))
    }

    
    fun parseCalendar(time: String): Calendar {
        val res = newCalendar()
        // The seconds pattern is tried first. SimpleDateFormat.parse(String) accepts a matching
        // prefix, so the date-only pattern would also accept a full timestamp and drop its time.
        // If both patterns fail, the result stays at the current time.
        val formats = listOf(dashDateTimeSecondFormat(), dashDateFormat())
        for (format in formats) {
            try {
                val date = format.parse(time)
                if (date != null) {
                    res.time = date
                    break
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return res
    }

    
    fun parseCalendarWithFormat(time: String, df: SimpleDateFormat): Calendar {
        val calendar = newCalendar()
        // Throws ParseException when the text does not match df.
        val date = df.parse(time)
        calendar.time = date!!
        return calendar
    }

    
    fun copyCalendar(calendar: Calendar): Calendar {
        return calendar.clone() as Calendar
    }

    
    fun daysBetweenDates(date1: Date, date2: Date): Int {
        val firstCalendar = Calendar.getInstance()
        firstCalendar.time = date1
        val secondCalendar = Calendar.getInstance()
        secondCalendar.time = date2
        val firstDay = firstCalendar.get(Calendar.DAY_OF_YEAR) // 第一个日期在当年是第几天 1 ~ 366
        val lastDay = secondCalendar.get(Calendar.DAY_OF_YEAR) // 第二个日期在当年是第几天 1 ~ 366
        val firstYear = firstCalendar.get(Calendar.YEAR) // 第一个日期所在年份
        val lastYear = secondCalendar.get(Calendar.YEAR) // 第二个日期所在年份

        // There is no swap here. The loop adds the full length of each year from firstYear up to,
        // but not including, lastYear, and then corrects by the day-of-year difference.
        return if (firstYear != lastYear) {
            var dayCount = 0
            for (year in firstYear until lastYear) {
                dayCount += when {
                    // Applies the Gregorian rule to every year, with no 1582 cutoff as in
                    // isLeapYear.
                    year % 4 == 0 -> {
                        if (year % 100 != 0) {
                            366
                        } else {
                            if (year % 400 == 0) 366 else 365
                        }
                    }
                    year % 4 != 0 -> 365
                    else -> 365
                }
            }
            // Example: 2023-12-31 (day 365) to 2024-01-01 (day 1) gives 365 + (1 - 365) = 1.
            dayCount + (lastDay - firstDay)
        } else {
            lastDay - firstDay   // 在同一年则直接天数相减
        }
    }

    
    fun formatCalendar(calendar: Calendar): String {
        // Formats to minute precision as yyyy-MM-dd HH:mm.
        return formatDate(calendar.time, dashDateMinuteFormat())
    }

    
    fun formatCalendarWithFormat(calendar: Calendar, format: SimpleDateFormat): String {
        return formatDate(calendar.time, format)
    }

    
    fun formatDate(date: Date, format: SimpleDateFormat): String {
        return format.format(date)
    }

    
    fun newCalendar(): Calendar {
        return Calendar.getInstance()
    }

    
    fun getWeekdayIndex(dayOfWeek: String): Int {
        // Accepts a name from either list and returns 1 for Monday through 7 for Sunday. Unknown
        // names return -1. This differs from Calendar numbering, where Sunday is 1.
        val index = when {
            shortWeekdays.contains(dayOfWeek) -> shortWeekdays.indexOf(dayOfWeek)
            longWeekdays.contains(dayOfWeek) -> longWeekdays.indexOf(dayOfWeek)
            else -> return -1
        }
        return index + 1
    }

    
    fun getChineseDigitOfDay(index: Int): String {
        // The index follows Calendar.DAY_OF_WEEK numbering, with 1 for Sunday. Values outside 1 to
        // 7 give an empty string.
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

    
    fun getDayOfYear(cal: Calendar): Int {
        // The result is 1-based, ranging from 1 to 365, or 366 in a leap year.
        return cal.get(Calendar.DAY_OF_YEAR)
    }
}
