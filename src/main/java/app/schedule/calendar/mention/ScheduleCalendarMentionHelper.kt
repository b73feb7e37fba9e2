/*
 * Mirrors a class schedule into the device's system calendar as events with alerts, and removes
 * those events again. showRemindDialog is the entry point. It checks calendar permission, an app
 * preference and the user's membership, then either runs scheduleReminders on an RxJava io thread
 * or clears events through a coroutine. scheduleReminders first deletes every event carrying the
 * fixed calendarDescription tag and loads the period timetable into timeDataList. It then turns
 * the term's first day into a start year and week, and for each course and each listed week
 * computes start and end times and inserts an event plus a reminder. The shared singleton state
 * (timeDataList, countNum, totalNum, remindDisposable) is changed by these runs, the insert work
 * locks on the instance, and progress is posted after each week.
 */
package app.schedule.calendar.mention

import android.Manifest
import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Color
import android.net.Uri
import android.provider.CalendarContract
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.format.launchInScope
import app.format.launchWithLifecycle
import app.prefs.AppPrefs
import app.push.DateUtils
import app.push.ToastHelper
import app.push.UserManager
import com.google.gson.JsonObject
import com.solnevik.schedule.beans.event.ScheduleCalendarUpdateEvent
import com.solnevik.schedule.beans.resp.ScheduleData
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

class ScheduleCalendarMentionHelper private constructor() {
    companion object {
        /**
         * Single shared instance created on first access; the SYNCHRONIZED lazy mode gives
         * concurrent first callers the same object, which matters because the runs below lock on
         * and mutate this one instance.
         */
        val instance: ScheduleCalendarMentionHelper by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            ScheduleCalendarMentionHelper()
        }
    }

    private var scope: Job? = null
    /**
     * Handle of the latest reminder run, kept so a new run can dispose it and the older run's
     * result no longer reaches its onResult.
     */
    private var remindDisposable: Disposable? = null
    private val calendarsUri = CalendarContract.Calendars.CONTENT_URI
    private val eventsUri = CalendarContract.Events.CONTENT_URI
    private val remindersUri = CalendarContract.Reminders.CONTENT_URI //提醒
    /**
     * Period timetable copied in at the start of each run; findStartTime and findEndTime read it,
     * so it must be filled before addWeekEvents runs.
     */
    private val timeDataList = mutableListOf<ScheduleData.TimeData>()
    private var eventIdSeed: Int = 365487

    /**
     * countNum counts weeks processed in the current run and totalNum is the expected count from
     * countWeeks; their ratio drives the progress percentage.
     */
    private var countNum: Int = 0
    private var totalNum: Int = 0
    /**
     * Every inserted event gets exactly this description, and all lookups and deletions select on
     * it, so changing it would leave events inserted earlier out of reach.
     */
    private val calendarDescription = "八点课程表「上课提醒」"

    /**
     * 根据提醒开关和会员状态设置或清除课程提醒
     */
    fun showRemindDialog(
        context: FragmentActivity,
        scheduleData: ScheduleData,
        isRemindOpen: Boolean,
        onResult: ((Boolean) -> Unit)? = null
    ) {
        // Counters are reset before any early return; totalNum is recomputed from this schedule so
        // progress matches its week count.
        this.countNum = 0
        this.totalNum = countWeeks(scheduleData)
        // Without both calendar permissions, or with the calendar setting off, the call returns
        // without invoking onResult.
        if (!hasCalendarPermission(context)) return
        if (!AppPrefs.isCalendarOpen()) return
        if (isRemindOpen) {
            val user = UserManager.getUser()
            // A null user is treated like a member here. Events are only written in this branch;
            // reminders off or a non-member falls through to clearing.
            if (user == null || user.isVip) {
                // Skips rework when the stored id matches and the locally stored schedule equals
                // this one field by field, including the remind time preference.
                if (AppPrefs.getCurrentRemindScheduleId() == scheduleData.id.toString() && isSameSchedule(
                        UserManager.getScheduleData(), scheduleData
                    )
                )
                    return
                scheduleReminders(context, scheduleData, onResult)
                return
            }
        }
        // Clearing the stored id first means a later call with reminders on won't be
        // short-circuited by the check above.
        AppPrefs.setCurrentRemindScheduleId("")
        // Deletes tagged events in the background, then reports false on the main thread.
        ensureCalendarAccess(context) {
            onResult?.invoke(false)
        }
    }

    /**
     * Does the calendar work on an io thread and delivers the single true result on the main
     * thread.
     */
    private fun scheduleReminders(
        context: FragmentActivity, scheduleData: ScheduleData,
        onResult: ((Boolean) -> Unit)? = null
    ) {
        // Disposing the previous subscription detaches its observer, so only the newest run calls
        // onResult.
        if (remindDisposable != null && !remindDisposable!!.isDisposed!!)
            remindDisposable?.dispose()
        Observable.create<Boolean> { emitter ->
            synchronized(this@ScheduleCalendarMentionHelper) {
                countNum = 0
                // Old events are removed before inserting; otherwise each run would duplicate
                // every class.
                clearPreviousEventsOf(context)
                timeDataList.clear()
                timeDataList.addAll(scheduleData.timeData)
                val startWeekOfYear =
                    parseStartWeekOfYear(scheduleData.firstDay)//一年的第几周开始设置提醒
                val totalWeeks = countWeeksInYear(scheduleData.firstDay)//一年共有多少周，配合startWeekOfYear；超过周+1,小于周同一年；
                val startYear = parseStartYear(scheduleData.firstDay)
                // A null remindTime becomes 0 minutes, so the alert fires at class start. Any
                // exception thrown in this block ends the stream in onError.
                scheduleData.detailsData.forEach { addWeekEvents(context, startYear, startWeekOfYear, totalWeeks, scheduleData.remindTime?:0, it) }
                // The id is stored only after all inserts finish, so a run that throws leaves no
                // id and the next call retries.
                AppPrefs.setCurrentRemindScheduleId(scheduleData.id.toString())
                emitter.onNext(true)
            }
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Boolean> {
                override fun onSubscribe(d: Disposable) {
                    remindDisposable = d
                }

                override fun onNext(t: Boolean) {
                    onResult?.invoke(true)
                }

                // Errors from permission loss or provider failures land here; onResult is not
                // called on this path.
                override fun onError(e: Throwable) {
                    ToastHelper.showLongToast("设置提醒失败，请检查权限配置")
                }

                override fun onComplete() {
                }
            })
    }

    /**
     * Fills a JsonObject from events whose description equals des or the fixed tag. Each row
     * writes the same six keys, so the object holds only the last matching row's values;
     * clearPreviousEventsOf uses it only to test emptiness.
     */
    private fun queryReminderEvents(context: Context, des: String): JsonObject {
        //先查找已有事件
        val projection = arrayOf(
            CalendarContract.Events.DTSTART,
            CalendarContract.Events.DTEND,
            CalendarContract.Events._ID,
            CalendarContract.Events.TITLE,
            CalendarContract.Events.CALENDAR_ID,
            CalendarContract.Events.DESCRIPTION
        )
        val cursor = context.contentResolver.query(
            eventsUri,
            projection,
            "${CalendarContract.Events.DESCRIPTION}=? or ${CalendarContract.Events.DESCRIPTION}=?",
            arrayOf(des, calendarDescription),
            null
        )
        val jsonObject = JsonObject()
        while (cursor?.moveToNext()!!) {
            jsonObject.addProperty(
                CalendarContract.Events.DTSTART,
                cursor?.getLong(cursor.getColumnIndex(CalendarContract.Events.DTSTART))
            )
            jsonObject.addProperty(
                CalendarContract.Events.DTEND,
                cursor?.getLong(cursor.getColumnIndex(CalendarContract.Events.DTEND))
            )
            jsonObject.addProperty(
                CalendarContract.Events._ID,
                cursor?.getInt(cursor.getColumnIndex(CalendarContract.Events._ID))
            )
            jsonObject.addProperty(
                CalendarContract.Events.TITLE,
                cursor?.getString(cursor.getColumnIndex(CalendarContract.Events.TITLE))
            )
            jsonObject.addProperty(
                CalendarContract.Events.DESCRIPTION,
                cursor?.getString(cursor.getColumnIndex(CalendarContract.Events.DESCRIPTION))
            )
            jsonObject.addProperty(
                CalendarContract.Events.CALENDAR_ID,
                cursor?.getInt(cursor.getColumnIndex(CalendarContract.Events.CALENDAR_ID))
            )
        }
        cursor?.close()
        return jsonObject
    }

    /**
     * A null local copy (nothing stored) counts as different. remindTime is also compared with the
     * stored preference, so a changed preference forces rescheduling even for identical data.
     */
    private fun isSameSchedule(
        scheduleDataLocal: ScheduleData?,
        scheduleDataNet: ScheduleData
    ): Boolean {
        if (scheduleDataLocal == null) return false
        return scheduleDataLocal.classNum == scheduleDataNet.classNum &&
                scheduleDataLocal.classTime == scheduleDataNet.classTime &&
                scheduleDataLocal.detailsData == scheduleDataNet.detailsData &&
                scheduleDataLocal.firstDay == scheduleDataNet.firstDay &&
                scheduleDataLocal.firstWeek == scheduleDataNet.firstWeek &&
                scheduleDataLocal.remindTime == scheduleDataNet.remindTime &&
                scheduleDataNet.remindTime == AppPrefs.getScheduleRemindTime() &&
                scheduleDataLocal.timeData == scheduleDataNet.timeData &&
                scheduleDataLocal.weeksNum == scheduleDataNet.weeksNum
    }

    /**
     * 删除系统日历表中所有课程提醒事件
     */
    fun deleteAllScheduleEvents(context: Context) {
        // Deletion runs in a coroutine started through launchInScope, so the call returns before
        // the events are gone.
        GlobalScope.launchInScope {
            deleteEventsByDescription(context,calendarDescription)
        }
    }
    /**
     * 插入记录到系统日历表
     */
    fun insertEvent(
        context: Context, courseData: ScheduleData.DetailsData, courseStartTime: Long,
        courseEndTime: Long, remindTime: Int, dataId: Int
    ) {
        // Does nothing without permissions or with the calendar setting off.
        if (!hasCalendarPermission(context)) return
        if (!AppPrefs.isCalendarOpen()) return
        val cr: ContentResolver? = context.contentResolver
        // Uses the first calendar the provider lists; when none exists a local one is created and
        // the query repeated, and calId stays -1 if that also fails.
        var calId = queryCalendarId(context)
        if (calId == -1) //创建日历表
        {
            createCalendar(context)
            calId = queryCalendarId(context)
        }
        val className = courseData.className
        val classRoom = courseData.classroom
        // The location text always carries the classroom prefix; an empty or null classroom gets
        // the not-set wording.
        val des = if (!classRoom.isNullOrEmpty()) "教室：${courseData.classroom}" else "教室：未设置"
        val values = ContentValues()
        values.put(CalendarContract.Events.DTSTART, courseStartTime) //开始时间
        values.put(CalendarContract.Events.DTEND, courseEndTime) //结束时间
        values.put(CalendarContract.Events.TITLE, className.toString()) //标题
        values.put(
            CalendarContract.Events.DESCRIPTION,
            calendarDescription
        ) //描述
        values.put(CalendarContract.Events.EVENT_LOCATION, des) //事件地点
        values.put(CalendarContract.Events.CALENDAR_ID, calId) //插入到哪个账号
        // HAS_ALARM marks the event as having reminders; the reminder row itself is added after
        // the event insert below.
        values.put(CalendarContract.Events.HAS_ALARM, 1)
        // The event id is left to the provider.
        values.put(CalendarContract.Events.EVENT_TIMEZONE, "Asia/Shanghai") //时区
        // Insert returns the new row's URI or null; the reminder is only added when the event
        // exists, since it needs the parsed event id.
        val newEventUri: Uri? = cr?.insert(eventsUri, values)
        if (newEventUri != null) {
            val eventId = ContentUris.parseId(newEventUri)
            val reminderValues = ContentValues()
            reminderValues.put(CalendarContract.Reminders.EVENT_ID, eventId)
            // MINUTES is how long before DTSTART the alert fires, e.g. remindTime 10 alerts ten
            // minutes before class.
            reminderValues.put(CalendarContract.Reminders.MINUTES, remindTime)
            reminderValues.put(
                CalendarContract.Reminders.METHOD,
                CalendarContract.Reminders.METHOD_ALERT
            )
            val newReminderUri: Uri? = cr?.insert(remindersUri, reminderValues)
            if (newReminderUri != null) //成功插入
                ContentUris.parseId(newReminderUri)
        }
    }

    private fun hasCalendarPermission(context: Context): Boolean {
        // 检查读取权限
        val readPermissionGranted =
            ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR) ==
                    PackageManager.PERMISSION_GRANTED
        // 检查写入权限
        val writePermissionGranted =
            ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR) ==
                    PackageManager.PERMISSION_GRANTED
        // 需要同时拥有读写权限
        return readPermissionGranted && writePermissionGranted
    }

    /**
     * Queries first, then deletes only when at least one tagged event exists.
     */
    private fun clearPreviousEventsOf(context: Context) {
        if (queryReminderEvents(context, calendarDescription).size() > 0) {
            deleteEventsByDescription(context,calendarDescription)
        }
    }

    // 遍历所有事件并统计总周数
    private fun countWeeks(scheduleData: ScheduleData): Int {
        // Sums weeks over all courses, e.g. two courses running 16 and 8 weeks give 24, which
        // becomes totalNum.
        var totalWeeks = 0
        scheduleData.detailsData.forEach { event ->
            totalWeeks += event.weekDataList.size // 每个事件的周数累加
        }
        return totalWeeks
    }

    /**
     * 在后台删除已有的提醒事件，完成后在主线程回调onResult
     */
    fun ensureCalendarAccess(
        context: FragmentActivity,
        onResult: (() -> Unit)? = null
    ) {
        // Deletion runs on the IO dispatcher, and the callback runs only after it completes, on
        // the main thread.
        context.launchWithLifecycle {
            withContext(Dispatchers.IO) {
                clearPreviousEventsOf(context)
            }
            withContext(Dispatchers.Main) {
                onResult?.invoke()
            }
        }
    }

    /**
     * Queries all calendars with no projection or filter and returns the _ID of the first row; -1
     * means no calendars, no _ID column or a read error.
     */
    private fun queryCalendarId(context: Context): Int {
        val cursor: Cursor? =
            context.contentResolver?.query(
                calendarsUri,
                null,
                null,
                null,
                null
            )
        var calId = -1

        // A null cursor or an empty table returns -1, closing the cursor when there is one.
        if (cursor == null || cursor.count == 0) {
            cursor?.close()
            return calId
        }

        try {
            if (cursor.moveToFirst()) {
                // 找到日历ID
                calId = cursor.getColumnIndex(CalendarContract.Calendars._ID)
                if (calId != -1) calId = cursor.getInt(calId)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            cursor.close()
        }
        return calId
    }

    private fun createCalendar(context: Context): Long { //获取时区
        val timeZone = TimeZone.getDefault()
        //创建账户数据对象 此处创建的是本地账户
        val values = ContentValues().apply {
            put(CalendarContract.Calendars.NAME, "我的日历表") //这里是日历表的名字
            put(CalendarContract.Calendars.ACCOUNT_NAME, "myAccount") //日历表账户名
            put(CalendarContract.Calendars.ACCOUNT_TYPE, "myType")
            put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, "myDisplayName") //账户显示名称
            put(CalendarContract.Calendars.VISIBLE, 1)
            put(CalendarContract.Calendars.CALENDAR_COLOR, Color.BLUE)
            put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER)
            put(CalendarContract.Calendars.SYNC_EVENTS, 1)
            put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, timeZone.id) //设置时区
            put(CalendarContract.Calendars.OWNER_ACCOUNT, "myAccount")
            put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0)
        }
        // Inserting a calendar goes through the sync-adapter flag plus an account name and type,
        // which match the values put above.
        val syncAdapterUri = calendarsUri.buildUpon()
            .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
            .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, "myAccount")
            .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, "myType")
            .build()
        val result = context.contentResolver?.insert(syncAdapterUri, values)
        // Returns the new calendar's row id, or -1 when the insert returned null.
        return if (result == null) -1 else ContentUris.parseId(result)
    }

    /**
     * 按课程的每一周插入日历事件
     */
    private fun addWeekEvents(
        context: Context, startYear: Int, startWeekOfYear: Int,
        totalWeeks: Int,
        preRemind: Int,
        courseData: ScheduleData.DetailsData
    ) {
        var createYear = startYear
        courseData.weekDataList.forEach {
            // Course weeks are 1-based relative to the term, e.g. a term starting in week 36 with
            // course week 3 gives week 38 of the year.
            val weekOfYear = startWeekOfYear + it - 1 //转成一年的第几周
            // The seed only grows, so every week inserted by this instance gets a new id, passed
            // to insertEvent as dataId.
            val dataId = ++eventIdSeed
            // Weeks up to the year's week count stay in startYear; later ones roll into the next
            // year. Example: start week 36 and course week 20 give 55; with 52 weeks in the year
            // that becomes week 3 of startYear + 1.
            if (weekOfYear <= totalWeeks) {//在今年
                // Start and end are computed separately from the course's first and last period. A
                // start of 0 (missing period time or parse failure) skips the insert, but the week
                // still counts toward progress.
                computeEventTimeMillis(
                    createYear, weekOfYear, courseData.week, findStartTime(courseData)
                ).let { classStartMillis ->
                    computeEventTimeMillis(
                        createYear, weekOfYear, courseData.week, findEndTime(courseData)
                    ).let { classEndMillis ->
                        if (classStartMillis > 0)
                            insertEvent(
                                context,
                                courseData,
                                classStartMillis,
                                classEndMillis,
                                preRemind, dataId
                            )
                    }
                }
            } else if (weekOfYear > totalWeeks) {//在来年
                // createYear keeps this value for the remaining weeks of the course.
                createYear = startYear + 1 //把课程表日历表放到来年
                val nextWeekOfYear = weekOfYear - totalWeeks
                computeEventTimeMillis(
                    createYear,
                    nextWeekOfYear, courseData.week, findStartTime(courseData)
                ).let { classStartMillis ->
                    computeEventTimeMillis(
                        createYear, nextWeekOfYear, courseData.week, findEndTime(courseData)
                    ).let { classEndMillis ->
                        if (classStartMillis > 0)
                            insertEvent(
                                context,
                                courseData,
                                classStartMillis,
                                classEndMillis,
                                preRemind, dataId
                            )
                    }
                }
            }
            // Progress example: 6 of 24 weeks done gives 25F, posted as 25%.
            countNum++
            val progress = countNum * 100F / totalNum
            ScheduleCalendarUpdateEvent("上课提醒更新中，请勿关闭应用...${progress.toInt()}%", progress.toInt()).postEvent()
        }
    }

    //transform the specific week day to Java Calendar day
    private fun mapWeekDay(dayOfWeek: Int): Int {
        // Values 1 to 6 map to Monday to Saturday; 7 and any other value map to Sunday.
        return when (dayOfWeek) {
            1 -> Calendar.MONDAY
            2 -> Calendar.TUESDAY
            3 -> Calendar.WEDNESDAY
            4 -> Calendar.THURSDAY
            5 -> Calendar.FRIDAY
            6 -> Calendar.SATURDAY
            else -> Calendar.SUNDAY
        }
    }

    /**
     * Returns the start time of the first timetable entry whose classSort equals the course's
     * startClassSort, or an empty string when none does, which computeEventTimeMillis turns into
     * 0.
     */
    private fun findStartTime(courseData: ScheduleData.DetailsData): String {
        val foundData = mutableListOf<ScheduleData.TimeData>()
        timeDataList.forEach {
            if (it.classSort == courseData.startClassSort)
                foundData.add(it)
        }
        if (foundData.isNotEmpty())
            return foundData[0].startTime
        return ""
    }

    /**
     * Same lookup keyed by endClassSort, returning that period's end time.
     */
    private fun findEndTime(courseData: ScheduleData.DetailsData): String {
        val foundData = mutableListOf<ScheduleData.TimeData>()
        timeDataList.forEach {
            if (it.classSort == courseData.endClassSort)
                foundData.add(it)
        }
        if (foundData.isNotEmpty())
            return foundData[0].endTime
        return ""
    }

    /**
     * 计算某年第几周的星期几在指定时刻的时间戳
     */
    fun computeEventTimeMillis(
        year: Int, weekOfYear: Int, weekday: Int, startTime: String
    ): Long {
        // The time is parsed against a fixed date only to normalize it through hourMinuteFormat;
        // an empty startTime returns 0 before any parsing.
        val sTimeStart = "2000-01-01 $startTime"
        if (startTime.isEmpty()) return 0
        // Calendar uses the default time zone and locale. Setting the year, then the week with
        // Monday first, then the day of week selects that weekday in the Monday-based week. Week
        // numbering also follows the locale's minimal days in the first week, the same rule
        // parseStartWeekOfYear uses.
        val calendar =
            Calendar.getInstance()
        calendar.set(Calendar.YEAR, year)
        calendar.firstDayOfWeek = Calendar.MONDAY
        calendar.set(Calendar.WEEK_OF_YEAR, weekOfYear)
        calendar.set(
            Calendar.DAY_OF_WEEK,
            mapWeekDay(weekday)
        )
        val dateFormat = SimpleDateFormat("yyyy-MM-dd")
        val dateString = dateFormat.format(calendar.time)
        var timeISOStart: Long = 0
        try {
            // If parsing yields null, the current time is used instead, which still passes the
            // check below.
            timeISOStart = DateUtils.dashMinuteFormat()
                .parse(sTimeStart)
                ?.time?:System.currentTimeMillis()
            if (timeISOStart > 0) { //转换为Date对象
                val dateStart = Date(timeISOStart)
                val sDateStart: String = DateUtils.hourMinuteFormat().format(dateStart)
                //利用yyyy-MM-dd 加 TimeStart 求出时间戳
                val dateStringStart = "$dateString $sDateStart"
                // The result is the weekday's date plus the HH:mm time in the default time zone,
                // in milliseconds; any exception falls through to 0.
                val resultStart: Date =
                    SimpleDateFormat("yyyy-MM-dd HH:mm").parse(dateStringStart)
                return  resultStart.time
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 0
    }
    //根据学期第一天得到该年共有多少周
    @SuppressLint("SimpleDateFormat")
    fun countWeeksInYear(termStartDateStr: String): Int {
        // Parses the term's first day as yyyy-MM-dd HH:mm:ss; getActualMaximum gives the number of
        // Monday-based weeks in that date's year. Bad input shows a toast and returns -1.
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        try {
            val termStartDate = sdf.parse(termStartDateStr)
            if (termStartDate != null) {
                val calendar = GregorianCalendar()
                calendar.firstDayOfWeek = GregorianCalendar.MONDAY
                calendar.time = termStartDate
                return calendar.getActualMaximum(GregorianCalendar.WEEK_OF_YEAR) // 一年中的最大周数
            }
        } catch (pe: Exception) {
            ToastHelper.showLongToast("开学时间设置异常，请重新设置")
        }
        return -1
    }
    //根据用户提供的学期第一天字符串转换为Date对象
    @SuppressLint("SimpleDateFormat")
    private fun parseStartYear(termStartDateStr: String): Int {
        // Same format; returns the calendar year of the first day, or -1 after a toast on failure.
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        try {
            val termStartDate = sdf.parse(termStartDateStr)
            if (termStartDate != null) {
                val calendar = GregorianCalendar()
                calendar.time = termStartDate
                return calendar.get(GregorianCalendar.YEAR) // 开学日期所在年份
            }
        } catch (e: Exception) {
            ToastHelper.showLongToast("开学时间设置异常，请重新设置")
        }
        return -1
    }
    //根据用户提供的学期第一天字符串转换为Date对象
    @SuppressLint("SimpleDateFormat")
    private fun parseStartWeekOfYear(termStartDateStr: String): Int {
        // Returns the Monday-based week of year of the term's first day, which addWeekEvents
        // treats as course week 1; -1 after a toast on failure.
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        try {
            val termStartDate = sdf.parse(termStartDateStr)
            if (termStartDate != null) {
                val calendar = GregorianCalendar()
                calendar.firstDayOfWeek = GregorianCalendar.MONDAY
                calendar.time = termStartDate
                return calendar.get(GregorianCalendar.WEEK_OF_YEAR) // 开学日期在一年中的第几周
            }
        } catch (e: Exception) {
            ToastHelper.showLongToast("开学时间设置异常，请重新设置")
        }
        return -1
    }

    /**
     * 删除
     */
     fun deleteEventsByDescription(context: Context, eventDescription: String) {
        // Without permissions nothing is deleted.
        if (!hasCalendarPermission(context))
            return
        val contentResolver = context.contentResolver

        // 构建查询条件，根据描述筛选事件
        val selection = "${CalendarContract.Events.DESCRIPTION}=? or ${CalendarContract.Events.DESCRIPTION}=?"
        // Matches either the given description or the fixed tag, so events with the tag are
        // removed even when another description is passed.
        val selectionArgs = arrayOf(eventDescription, calendarDescription)
        // 进行删除操作
        contentResolver.delete(eventsUri, selection, selectionArgs)
    }
}
