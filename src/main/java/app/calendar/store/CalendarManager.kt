/*
 * Mirrors app to-dos and sign-in plans into the device calendar provider as one-second events,
 * each with a zero-minute alert reminder. Event and reminder rows are inserted with `_id` set to
 * the app's own record id, so later queries, updates and deletes find them by that id alone. An
 * add first deletes any event stored under that id. It then finds a calendar or creates one as a
 * sync adapter, and builds the start from a date plus an hour-minute warn time, adding an RRULE
 * when one is produced. Most writes first check both calendar permissions, and addTodoEvent also
 * requires AppPrefs.isCalendarOpen.
 */
package app.calendar.store

import android.Manifest
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.provider.CalendarContract
import android.util.Log
import androidx.core.content.ContextCompat
import app.push.DateUtils
import app.push.EventTracker
import app.push.SleepManager
import app.push.ToastHelper
import app.prefs.AppPrefs
import com.google.gson.JsonObject
import com.solnevik.schedule.App
import com.solnevik.schedule.beans.database.TodoEntity
import com.solnevik.schedule.beans.req.AddNewSignInReq
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

object CalendarManager {
    private const val TAG = "CalendarCare"
    private val calendarsUri = CalendarContract.Calendars.CONTENT_URI
    private val eventsUri = CalendarContract.Events.CONTENT_URI
    private val remindersUri = CalendarContract.Reminders.CONTENT_URI

    /**
     * 新建日历账户
     * @return 日历对应的ID
     */
    private fun createCalendar(context: Context): Long {
        // Calendars are inserted through a URI flagged with CALLER_IS_SYNCADAPTER and carrying the
        // same account name and type as the values. The returned id is discarded by every caller
        // here; they run findCalendarId again instead.
        val timeZone = TimeZone.getDefault()
        val values = ContentValues().apply {
            put(CalendarContract.Calendars.NAME, "我的日历表")
            put(CalendarContract.Calendars.ACCOUNT_NAME, "myAccount") // 必须传
            put(CalendarContract.Calendars.ACCOUNT_TYPE, "myType") // 必须传
            put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, "myDisplayName") // 必须传
            put(CalendarContract.Calendars.VISIBLE, 1)//默认可见
            put(CalendarContract.Calendars.CALENDAR_COLOR, Color.BLUE)
            put(
                CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL,
                CalendarContract.Calendars.CAL_ACCESS_OWNER
            ) // 必须传
            put(CalendarContract.Calendars.SYNC_EVENTS, 1)
            put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, timeZone.id)
            put(CalendarContract.Calendars.OWNER_ACCOUNT, "myAccount")
            put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0)
        }
        val syncAdapterUri = calendarsUri.buildUpon()
            .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
            .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, "myAccount")
            .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, "myType")
            .build()
        val result = context.contentResolver?.insert(syncAdapterUri, values)
        // -1 when the provider returns no URI; otherwise the numeric id at the end of the new
        // row's URI.
        return if (result == null) {
            -1 // 新增账户失败
        } else ContentUris.parseId(result)
    }

    /**
     * 查询第一个日历的ID
     * @return 如果存在日历返回ID，不存在返回-1
     */
    private fun findCalendarId(context: Context): Int {
        // Takes the `_id` of the first row of an unfiltered query over all calendars on the
        // device, so it can return a calendar from any account, not only the one createCalendar
        // inserts. A null cursor or zero rows gives -1.
        val cursor = context.contentResolver?.query(
            calendarsUri,
            null,
            null,
            null,
            null
        )
        if (cursor == null || cursor.count == 0) {
            cursor?.close()
            return -1 // 不存在该日历
        }
        val runCatching = runCatching {
            cursor.moveToFirst()
        }
        return when {
            runCatching.isSuccess -> {
                cursor.getInt(cursor.getColumnIndex("_id")).also { cursor.close() }
            }
            runCatching.exceptionOrNull() == null -> {
                -1
            }
            else -> {
                cursor.close()
                -1
            }
        }
    }

    //判断是否开启了日历权限
    private fun hasCalendarPermission(context: Context): Boolean {
        // Both grants are required; holding only one of them counts as no permission.
        return (ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.READ_CALENDAR
        ) == PackageManager.PERMISSION_GRANTED) &&
                (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.WRITE_CALENDAR
                ) == PackageManager.PERMISSION_GRANTED)
    }

    /**
     * The input is parsed to local midnight of that date; text that does not match yyyy-MM-dd
     * makes SimpleDateFormat throw ParseException rather than reach the Date() fallback.
     */
    private fun toWeekStartMillis(queryDate: String): Long {
        val date = SimpleDateFormat("yyyy-MM-dd")
        val calendar = Calendar.getInstance()
        calendar.time = date.parse(queryDate) ?: Date()
        val week = calendar[Calendar.DAY_OF_WEEK]
        // Only a Sunday (DAY_OF_WEEK 1) is shifted, one day on to the Monday that starts the next
        // week. Every other weekday returns the parsed date unchanged.
        if (Calendar.SUNDAY == week) {
            calendar.add(Calendar.DATE, +1)
            calendar.add(Calendar.DATE, Calendar.MONDAY - calendar[Calendar.DAY_OF_WEEK])
        }
        return calendar.timeInMillis
    }

    /**
     * Character i of `repeat` equal to '1' adds weekday code i (0 = SU through 6 = SA), and the
     * trailing comma is then cut off. For example, repeat "0100010" yields
     * FREQ=WEEKLY;BYDAY=MO,FR. A repeatType of 0 or below yields a single daily occurrence. A mask
     * with no '1' yields an empty string, which addTodoEvent treats as no rrule.
     */
    private fun buildWeeklyRule(todoEntity: TodoEntity): String {
        if (todoEntity.repeatType <= 0) {
            return "FREQ=DAILY;COUNT=1";
        }
        val ruleBuffer = StringBuffer("FREQ=WEEKLY;BYDAY=")
        var hasReapeat = false;
        if (todoEntity.repeat.isNotEmpty()) {
            todoEntity.repeat.forEachIndexed { index, c ->
                val c = c.toString()
                if ("1" == c) {
                    ruleBuffer.append(weekdayCode(index))
                    hasReapeat = true;
                }
            }
        }

        var ruleString = if (hasReapeat)
            ruleBuffer.substring(0, ruleBuffer.length - 1) else ""
        return ruleString
    }


    /**
     * Rebuilds the calendar entry for one to-do. The old event under the to-do id is deleted
     * before the notifyTime check, so a to-do whose notifyTime is 0 or less ends up with no event
     * at all.
     */
    fun addTodoEvent(context: Context, todoEntity: TodoEntity) {
        if (!hasCalendarPermission(context) || !AppPrefs.isCalendarOpen) return
        if (queryEventById(context, todoEntity.id).size() > 0) {
            deleteEvent(context, todoEntity.id)
        }
        if (todoEntity.notifyTime <= 0) {
            return
        }
        // If creation fails, the re-query still returns -1 and that value is written as
        // calendar_id.
        var calId = findCalendarId(context)
        if (calId == -1) { // 账户不存在
            createCalendar(context)
            calId = findCalendarId(context)
        }
        // startTime and notifyTime are epoch seconds. The date text of startTime and the
        // hour-minute text of notifyTime are joined with a space and parsed back to millis,
        // falling back to now if the parse yields null.
        val date = Date()
        date.time = (todoEntity?.startTime ?: System.currentTimeMillis() / 1000) * 1000
        val yyyyss = DateUtils.dashDateFormat().format(date)


        val date1 = Date()
        date1.time = (todoEntity?.notifyTime ?: 0) * 1000L
        val hhmmss = DateUtils.hourMinuteFormat().format(date1)
        val startDate = DateUtils.dashMinuteFormat().parse("$yyyyss $hhmmss")
        var start = startDate?.time ?: System.currentTimeMillis()
        var end = start + 1000L
        val rrule = buildWeeklyRule(todoEntity)
        val event = ContentValues().apply {
            put("dtstart", start)
            put("dtend", end)
            put("title", "${todoEntity?.name}")
            put("description", "八点课程表「待办提醒」")
            put("calendar_id", calId)
            put("hasAlarm", 1)
            // The to-do id becomes the event's `_id`, which is how queryEventById, deleteEvent and
            // addTodoReminder address it later. The time zone is fixed to Asia/Shanghai whatever
            // the device setting.
            put("_id", todoEntity?.id)
            put("eventTimezone", "Asia/Shanghai")
            if (rrule.isNotEmpty())
                put("rrule", rrule)
        }
        val eventUrl = context.contentResolver?.insert(eventsUri, event) ?: return
        val eventId = ContentUris.parseId(eventUrl)
        // A zero-minute alert fires at dtstart. The reminder's own `_id` is also the to-do id,
        // which is what deleteReminder matches on.
        val values = ContentValues().apply {
            put(CalendarContract.Reminders.EVENT_ID, eventId)
            put(CalendarContract.Reminders.MINUTES, 0)
            put(CalendarContract.Reminders._ID, todoEntity?.id)
            put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)
        }
        val reminderUri = context.contentResolver?.insert(remindersUri, values)
        val reminderId = ContentUris.parseId(reminderUri ?: return)


    }

    /**
     * Inserts only a reminder whose EVENT_ID is the to-do id, so it depends on an event already
     * stored with that id as `_id`, as addTodoEvent does. It checks neither permissions nor
     * AppPrefs.
     */
    fun addTodoReminder(context: Context, careBean: TodoEntity) {
        val reminders = ContentValues()
        reminders.put(CalendarContract.Reminders.EVENT_ID, careBean.id)
        reminders.put(CalendarContract.Reminders.MINUTES, 0)
        reminders.put(CalendarContract.Reminders._ID, careBean.id)
        reminders.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)
        val reminderUri = context.contentResolver?.insert(remindersUri, reminders) ?: return
        val reminderId = ContentUris.parseId(reminderUri)
        return
    }

    /**
     * Follows the same flow as addTodoEvent but checks only permissions, not
     * AppPrefs.isCalendarOpen. A null sign-in id deletes event 0 beforehand, and failed inserts
     * show a toast and stop.
     */
    fun addSignInEvent(
        context: Context,
        signInData: AddNewSignInReq,
        description: String,
        title: String,
        repeatRule: String,
    ) {
        if (!hasCalendarPermission(context)) return
        deleteEventWithPermission(context, signInData.id ?: 0)
        var calId = findCalendarId(context)
        if (calId == -1) { // 账户不存在
            createCalendar(context)
            calId = findCalendarId(context)
        }
        val simpleDateFormat = DateUtils.dashHourMinuteCompactFormat()
        // startTime text is joined with the four-digit warn time from formatHourMinute (warnTime
        // 830 gives "0830"); a null parse result falls back to the current time.
        val parse =
            simpleDateFormat.parse("${signInData.startTime} ${formatHourMinute(signInData.warnTime)}")
        val start = parse?.time ?: Date().time
        val end = start + 1000L
        val event = ContentValues().apply {
            put("dtstart", start)
            put("dtend", end)
            put("title", title)
            put("description", description)
            put("calendar_id", calId)
            put("hasAlarm", 1)
            put("_id", signInData.id)
            put("eventTimezone", "Asia/Shanghai")
            if (repeatRule.isNotEmpty())
                put("rrule", repeatRule)
        }
        val eventUrl = context.contentResolver?.insert(eventsUri, event) ?: run {
            ToastHelper.showLongToast("添加日历事件失败")
            return
        }
        val eventId = ContentUris.parseId(eventUrl)
        val values = ContentValues().apply {
            put(CalendarContract.Reminders.EVENT_ID, eventId)
            put(CalendarContract.Reminders.MINUTES, 0)
            put(CalendarContract.Reminders._ID, signInData.id)
            put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)
        }
        val reminderUri = context.contentResolver?.insert(remindersUri, values) ?: run {
            ToastHelper.showLongToast("添加事件提醒失败")
            return
        }

        val reminderId = ContentUris.parseId(reminderUri)
        return
    }

    /**
     * Copies each matching row's columns into one JsonObject, so later rows overwrite earlier ones
     * and no match leaves it empty. Both callers use size() > 0 only as an existence test.
     */
    private fun queryEventById(context: Context, eventId: Int): JsonObject {
        val cr = context.contentResolver
        val projection = arrayOf(
            "dtstart",
            "dtend",
            CalendarContract.Events._ID,
            CalendarContract.Events.TITLE,
            CalendarContract.Events.CALENDAR_ID,
            CalendarContract.Events.DESCRIPTION
        )
        val selection = CalendarContract.Events._ID + "=?"
        val selectionArgs = arrayOf<String>(eventId.toString())

        val cursor =
            cr.query(eventsUri, projection, selection, selectionArgs, null)
        val result = JsonObject()
        while (cursor!!.moveToNext()) {
            result.addProperty("dtstart", cursor.getLong(cursor.getColumnIndex("dtstart")))
            result.addProperty("dtend", cursor.getLong(cursor.getColumnIndex("dtend")))
            result.addProperty("_id", cursor.getInt(cursor.getColumnIndex("_id")))
            result.addProperty("title", cursor.getString(cursor.getColumnIndex("title")))
            result.addProperty("description", cursor.getString(cursor.getColumnIndex("description")))
            result.addProperty(
                "calendar_id",
                cursor.getInt(cursor.getColumnIndex("calendar_id"))
            )
        }
        cursor.close()
        Log.e(TAG, "querySingleEventById: ${result.toString()}")
        return result
    }

    /**
     * 如果日历存在对应事件则删除
     */
    fun deleteEventIfExists(context: Context, id: Int) {
        // deleteEvent re-checks permissions and AppPrefs.isCalendarOpen, so a found event stays in
        // place when the switch is off.
        if (queryEventById(context, id).size() > 0) {
            deleteEvent(context, id)
        }
    }

    //删除对应的事件
    fun deleteEvent(context: Context, eventId: Int) {
        // Deletes by event `_id`; any exception is logged through EventTracker and swallowed
        // instead of thrown.
        if (!hasCalendarPermission(context) || !AppPrefs.isCalendarOpen) return
        try {
            context.contentResolver.delete(eventsUri, "_id=?", arrayOf("$eventId"))
        } catch (e: Exception) {
            EventTracker
                .logCustomException(e, "刪除日历事件抛异常")
        }
    }

    /**
     * Takes the switch state as an argument instead of reading AppPrefs, and lets provider
     * exceptions propagate.
     */
    fun deleteEvent(
        context: Context,
        eventId: Int,
        isCalendarOpen: Boolean,
    ) {
        if (!hasCalendarPermission(context) || !isCalendarOpen) return
        context.contentResolver.delete(eventsUri, "_id=?", arrayOf("$eventId"))
    }

    /**
     * Matches the reminder's own `_id`, which the add methods set to the same app id as the event;
     * no permission check is made.
     */
    fun deleteReminder(context: Context, eventId: Int) {
        context.contentResolver.delete(remindersUri, "_id=?", arrayOf("$eventId"))
    }

    /**
     * Ignores AppPrefs.isCalendarOpen; addSignInEvent calls this variant, so sign-in events are
     * replaced even with the switch off. Exceptions propagate.
     */
    fun deleteEventWithPermission(context: Context, eventId: Int) {
        if (!hasCalendarPermission(context)) return
        context.contentResolver.delete(eventsUri, "_id=?", arrayOf("$eventId"))
    }

    /**
     * Clears showFindMed when a sleep config exists, then removes event 100 through the
     * AppPrefs-gated deleteEvent using the App instance as context.
     */
    fun resetFindMedEvent() {
        SleepManager.getInstance().sleepConfig?.let {
            it.showFindMed = false
        }
        deleteEvent(App.getInstance(), 100)
    }

    /**
     * frequencyType 0 yields a weekly rule: UNTIL is endTime with dashes stripped plus T000000Z,
     * BYDAY comes from frequencyWeek, and the final character (the last code's comma) is removed,
     * so [1, 3] ends in BYDAY=MO,WE. Any other type yields a daily rule with the same UNTIL.
     */
    fun buildRecurrenceRule(signInData: AddNewSignInReq): String {
        val rule = StringBuilder()
        when (signInData!!.frequencyType) {
            0 -> {
                rule.append("FREQ=WEEKLY;UNTIL=")
                rule.append(signInData.endTime?.replace("-", ""))
                rule.append("T000000Z;BYDAY=")
                val frequencyWeek = signInData!!.frequencyWeek ?: arrayListOf()
                for (item in frequencyWeek) {
                    rule.append(weekdayCode(item))
                }
                rule.replace(rule.lastIndex, rule.lastIndex + 1, "")
            }
            else -> {
                rule.append("FREQ=DAILY;UNTIL=")
                rule.append(signInData.endTime?.replace("-", ""))
                rule.append("T000000Z")
            }
        }
        return rule.toString()
    }

    /**
     * Moves the passed Calendar forward one day in place, so the caller's instance is left a day
     * ahead, then pairs that date with the warn time.
     */
    private fun nextDayWarnMillis(calendar: Calendar, signInData: AddNewSignInReq): Long {
        calendar.add(Calendar.DAY_OF_YEAR, +1)
        val date = DateUtils.dashHourMinuteCompactFormat()
            .parse("${DateUtils.dashDateFormat().format(calendar.time)} ${formatHourMinute(signInData.warnTime)}")
        return date?.time ?: Date().time
    }

    /**
     * countTime packs hours*100 + minutes, and each half is zero-padded to two digits: 830 gives
     * "0830", or "08:30" with divider ":". Null returns "0000" without the divider.
     */
    fun formatHourMinute(countTime: Int?, divider: String = ""): String {
        if (countTime == null) {
            return "0000"
        }
        return "${if (countTime / 100 < 10) "0" + countTime / 100 else (countTime / 100).toString()}" +
                "${divider}" +
                "${if (countTime % 100 < 10) "0" + countTime % 100 else (countTime % 100).toString()}"
    }

    /**
     * Only dtstart and dtend are rewritten on the event whose `_id` is the sign-in id; nothing is
     * re-created. frequencyType 0 always targets tomorrow at the warn time.
     */
    fun updateSignInEvent(context: Context, signInData: AddNewSignInReq) {
        if (!hasCalendarPermission(context)) return
        var calId = findCalendarId(context)
        if (calId == -1) { // 账户不存在
            createCalendar(context)
            calId = findCalendarId(context)
        }

        val calendar = DateUtils.newCalendar()
        val warnTime: Long = when (signInData.frequencyType) {
            0 -> {
                nextDayWarnMillis(calendar, signInData)
            }
            else -> {
                // Null counts compare as 0. When weekCompleteCount exceeds count the alert moves
                // to tomorrow. Otherwise it uses today's date at the warn time, where
                // toWeekStartMillis changes only a Sunday into the following Monday.
                if (signInData.weekCompleteCount ?: 0 > signInData.count ?: 0) {
                    nextDayWarnMillis(calendar, signInData)
                } else {
                    val simpleDateFormat = DateUtils.dashHourMinuteCompactFormat()
                    val date =
                        simpleDateFormat.parse("${DateUtils.dashDateFormat()
                            .format(toWeekStartMillis(DateUtils.dashDateFormat().format(Date())))} ${formatHourMinute(signInData.warnTime)}")

                    date?.time ?: Date().time
                }
            }
        }
        val start = warnTime
        val end = warnTime + 1000L
        val event = ContentValues().apply {
            put("dtstart", start)
            put("dtend", end)
        }
        context.contentResolver?.update(
            eventsUri,
            event,
            "_id=?",
            arrayOf(signInData.id.toString())
        )

    }

    /**
     * Any value outside 0..6 gives an empty string. The trailing comma on each code is stripped by
     * both rule builders.
     */
    private fun weekdayCode(type: Int): String {
        return when (type) {
            0 -> "SU,"
            1 -> "MO,"
            2 -> "TU,"
            3 -> "WE,"
            4 -> "TH,"
            5 -> "FR,"
            6 -> "SA,"
            else -> ""
        }
    }
}
