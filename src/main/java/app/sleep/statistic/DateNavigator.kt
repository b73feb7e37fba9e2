/*
 * Keeps one mutable Calendar that a day, week or month view steps through, and shows the chosen
 * period in a date label. bindViews stores the views and then wires the click listeners, so
 * nothing responds until it is called. The tab views switch `type`, reset the calendar and restyle
 * the tabs through the select methods, while the arrow views shift the calendar one period back or
 * forward according to `type`. After each arrow step or tab switch the code passes dataCallback a
 * map of type, year, 1-based month and day. The share view hands the label text and subjectPie to
 * a lazily built share dialog.
 */
package app.sleep.statistic

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.push.DateUtils
import app.push.EventTracker
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.resp.SubjectPieResp
import t.ext.setClickDebounced
import java.util.Calendar

/**
 * 日期选择器 查看日周月的日期选择器
 */
class DateNavigator(
    ctx: FragmentActivity,
    val dataCallback: ((Map<String, String>) -> Unit)?,
    type: Int = WEEK_TYPE,
    private val selectWeekBackground: Int = R.drawable.bg_shape_d8ddf5
) {
    /**
     * Set from outside this class; the share click passes whatever value it holds at that moment
     * to the dialog, which may be null if it was never set.
     */
    var subjectPie: SubjectPieResp? = null
    /**
     * Shows the current day, week range or year-month, and its text is also what the share dialog
     * receives.
     */
    private var dateView: TextView? = null
    private var dayView: TextView? = null
    private var weekView: TextView? = null
    private var monthView: TextView? = null
    private var dateLeftView: ImageView? = null
    private var dateRightView: ImageView? = null
    private var shareView: ImageView? = null

    /**
     * 0 日  1 周  2 月
     */
    var type: Int = 0
    /**
     * Built on the first share click only, so a screen that never shares never creates the dialog.
     */
    private val shareDialog by lazy { SubjectPieShareDialog(ctx) }
    /**
     * Mutated in place by the arrows and replaced by the tab handlers. In day mode it is the shown
     * day, in week mode it rests on the Sunday that ends the shown Monday-to-Sunday range, and in
     * month mode it sits on day 1 of the shown month.
     */
    var calendar = DateUtils.newCalendar()

    /**
     * Only views that bindViews supplied get listeners, so a null day tab or share button is
     * skipped. The arrow handlers read `type` at click time, so they follow whichever tab is
     * active.
     */
    private fun bindListeners() {
        dateLeftView?.let {
            it.setClickDebounced {
                // Each branch moves the calendar one period back, rewrites the label and reports
                // the new period; a type other than 0, 1 or 2 does nothing.
                when (type) {
                    WEEK_TYPE -> {
                        if (type == MONTH_TYPE) {
                            EventTracker.instance.reportTjDkDateCk("周")
                        }
                        //动态计算当前的周

                        calendar.add(Calendar.DAY_OF_YEAR, -13)
                        // The 13-day step back from the shown Sunday lands on the previous week's
                        // Monday: from Sunday the 14th, 14 − 13 gives Monday the 1st, and the 6
                        // days added below end on Sunday the 7th, leaving the calendar on a Sunday
                        // again.
                        val startCalendarDay = DateUtils.formatCalendarWith(calendar,
                            DateUtils.dotDateFormat())
                        calendar.add(Calendar.DAY_OF_YEAR, 6)
                        val endcalendarDay = DateUtils.formatCalendarWith(calendar, DateUtils.dotDateFormat())
                        dateView?.text = "$startCalendarDay~$endcalendarDay"
                        // year, month and day are read from clones moved back to the Monday, so
                        // calendar itself stays on the Sunday.
                        val monday = (calendar.clone() as Calendar).apply { add(Calendar.DAY_OF_YEAR, -6) }
                        dataCallback?.invoke(
                            mapOf(
                                "type" to type.toString(),
                                "year" to monday.get(Calendar.YEAR)
                                    .toString(),
                                "month" to (monday.get(Calendar.MONTH) + 1).toString(),
                                "day" to calendar.clone().let { it ->
                                    it as Calendar
                                    it.add(Calendar.DAY_OF_YEAR, -6)
                                    it.get(Calendar.DAY_OF_MONTH).toString()
                                }
                            )
                        )
                    }
                    0 -> {
                        if (type == MONTH_TYPE) {
                            EventTracker.instance.reportTjDkDateCk("日")
                        }
                        // Calendar.add rolls the larger fields, so 1 March steps back to 28 or 29
                        // February and 1 January to 31 December of the year before.
                        calendar.add(Calendar.DAY_OF_YEAR, -1)
                        dateView?.text = DateUtils.formatCalendarWith(calendar, DateUtils.dotDateFormat())
                        // month is Calendar.MONTH plus one because Calendar counts months from 0,
                        // so January is sent as "1".
                        dataCallback?.invoke(
                            mapOf(
                                "type" to type.toString(),
                                "year" to calendar.get(Calendar.YEAR)
                                    .toString(),
                                "day" to calendar.get(Calendar.DAY_OF_MONTH)
                                    .toString(),
                                "month" to (calendar.get(Calendar.MONTH) + 1).toString()
                            )
                        )
                    }
                    MONTH_TYPE -> {
                        if (type == MONTH_TYPE) {
                            EventTracker.instance.reportTjDkDateCk("月")
                        }
                        // The calendar sits on day 1 in month mode, so this step never clamps a
                        // day: 1 March becomes 1 February, and 1 January becomes 1 December of the
                        // year before.
                        calendar.add(Calendar.MONTH, -1)

                        // Month mode shows only year and month, so the day-of-month never reaches
                        // the label.
                        dateView?.text = DateUtils.formatCalendarWith(calendar, DateUtils.dotYearMonthFormat())
                        // The day sent here is the calendar's day-of-month, which is 1 after a
                        // switch through the month tab.
                        dataCallback?.invoke(
                            mapOf(
                                "type" to type.toString(),
                                "year" to calendar.get(Calendar.YEAR)
                                    .toString(),
                                "month" to (calendar.get(Calendar.MONTH) + 1).toString(),
                                "day" to calendar.get(Calendar.DAY_OF_MONTH)
                                    .toString()
                            )
                        )
                    }
                    else -> {
                    }
                }
            }
        }
        dateRightView?.let {
            it.setClickDebounced {
                // This one-day step runs before the day and week branches. Day mode needs nothing
                // more, and week mode moves from the shown Sunday to the next Monday. Month mode
                // skips it, so the day-of-month stays put before the month step.
                if (type != MONTH_TYPE) calendar.add(Calendar.DAY_OF_YEAR, 1)
                when (type) {
                    0 -> {
                        if (type == MONTH_TYPE) {
                            EventTracker.instance.reportTjDkDateCk("日")
                        }
                        dateView?.text = DateUtils.formatCalendarWith(calendar, DateUtils.dotDateFormat())
                        dataCallback?.invoke(
                            mapOf(
                                "type" to type.toString(),
                                "year" to calendar.get(Calendar.YEAR)
                                    .toString(),
                                "day" to calendar.get(Calendar.DAY_OF_MONTH)
                                    .toString(),
                                "month" to (calendar.get(Calendar.MONTH) + 1).toString()
                            )
                        )
                    }
                    WEEK_TYPE -> {
                        if (type == MONTH_TYPE) {
                            EventTracker.instance.reportTjDkDateCk("周")
                        }
                        calendar.add(Calendar.DAY_OF_YEAR, 0)

                        val startCalendarDay =
                            DateUtils.formatCalendarWith(calendar, DateUtils.dotDateFormat())
                        // Six days on from the Monday is the Sunday, so the calendar ends on the
                        // week's last day, as the left arrow's 13-day step expects: Monday the
                        // 15th becomes Sunday the 21st.
                        calendar.add(Calendar.DAY_OF_YEAR, 6)
                        val endcalendarDay =
                            DateUtils.formatCalendarWith(calendar, DateUtils.dotDateFormat())
                        dateView?.text = "$startCalendarDay~$endcalendarDay"
                        // For a week from 29 December to 4 January, the Monday clone sends
                        // December and the earlier year, while day comes from a second clone as
                        // 29.
                        val monday = (calendar.clone() as Calendar).apply { add(Calendar.DAY_OF_YEAR, -6) }
                        dataCallback?.invoke(
                            mapOf(
                                "type" to type.toString(),
                                "year" to monday.get(Calendar.YEAR).toString(),
                                "month" to (monday.get(Calendar.MONTH) + 1).toString(),
                                "day" to calendar.clone().let { cal ->
                                    cal as Calendar
                                    cal.add(Calendar.DAY_OF_YEAR, -6)
                                    cal.get(Calendar.DAY_OF_MONTH).toString()
                                }
                            )
                        )
                    }
                    MONTH_TYPE -> {
                        if (type == MONTH_TYPE) {
                            EventTracker.instance.reportTjDkDateCk("月")
                        }
                        // Starting from day 1 keeps this step exact, so 1 January moves to 1
                        // February.
                        calendar.add(Calendar.MONTH, 1)
                        dateView?.text = DateUtils.formatCalendarWith(calendar, DateUtils.dotYearMonthFormat())
                        dataCallback?.invoke(
                            mapOf(
                                "type" to type.toString(),
                                "year" to calendar.get(Calendar.YEAR)
                                    .toString(),
                                "month" to (calendar.get(Calendar.MONTH) + 1).toString(),
                                "day" to calendar.get(Calendar.DAY_OF_MONTH)
                                    .toString()
                            )
                        )
                    }
                    else -> {

                    }
                }

            }
        }
        // The label text is passed as displayed, so the shared period matches what the label
        // shows.
        shareView?.let {
            it.setClickDebounced {
                EventTracker.instance.reportTjSxShare()
                shareDialog.show()
                shareDialog.setShareData(dateView?.text.toString(), subjectPie)
            }
        }
        //日
        dayView?.let {
            // Events are reported before the switch check, so in week or month mode a tap reports
            // an event even though the switch then happens only once.
            it.setClickDebounced {
                //决定是否允许埋点
                if (type == WEEK_TYPE) {
                    EventTracker.instance.reportTjSxCk("日")
                } else if (type == MONTH_TYPE) {
                    EventTracker.instance.reportTjDkIm("日")
                }
                // calendar is reset before selectDayTab because selectDayTab writes the label from
                // calendar.
                if (type != 0) {
                    type = 0
                    calendar = DateUtils.newCalendar()
                    selectDayTab()
                    // The reportTjSxIm event and the callback both run only when dataCallback is
                    // set.
                    dataCallback?.let { call ->
                        EventTracker.instance.reportTjSxIm("日")
                        call.invoke(
                            mapOf(
                                "type" to type.toString(),
                                "year" to calendar.get(Calendar.YEAR)
                                    .toString(),
                                "month" to (calendar.get(Calendar.MONTH) + 1).toString(),
                                "day" to calendar.get(Calendar.DAY_OF_MONTH)
                                    .toString()
                            )
                        )
                    }
                }

            }
        }
        //周
        weekView?.let {
            it.setClickDebounced {

                if (type == WEEK_TYPE) {
                    EventTracker.instance.reportTjSxCk("周")
                } else if (type == MONTH_TYPE) {
                    EventTracker.instance.reportTjDkIm("周")
                }
                // Tapping week while already in week mode only reports the event, and calendar and
                // label stay as they are.
                if (type != WEEK_TYPE) {
                    type = WEEK_TYPE
                    selectWeekTab()
                    // Starts from a fresh calendar moved to the Monday of its Monday-based week,
                    // with hour, minute and second zeroed. Setting firstDayOfWeek before
                    // DAY_OF_WEEK makes a Sunday resolve to the Monday six days earlier instead of
                    // the next day.
                    calendar = DateUtils.newCalendar().apply {
                        //算出当前周的
                        firstDayOfWeek = Calendar.MONDAY
                        set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
                        set(Calendar.HOUR_OF_DAY, 0)
                        set(Calendar.MINUTE, 0)
                        set(Calendar.SECOND, 0)
                    }

                    val currentCalendarDay =
                        DateUtils.formatCalendarWith(calendar, DateUtils.dotDateFormat())
                    // Read while calendar is still on Monday, so the callback's year and month
                    // belong to the week start.
                    val month = DateUtils.monthFormat().format(calendar.time).toString()
                    val year = calendar.get(Calendar.YEAR).toString()

                    // Moves to the Sunday six days later, which is the resting point the arrow
                    // handlers expect in week mode.
                    calendar.add(Calendar.DAY_OF_YEAR, 6)
                    val endcalendarDay =
                        DateUtils.formatCalendarWith(calendar, DateUtils.dotDateFormat())
                    dateView?.text = "$currentCalendarDay~$endcalendarDay"
                    dataCallback?.let { call ->
                        EventTracker.instance.reportTjSxIm("周")
                        call.invoke(
                            mapOf(
                                "type" to type.toString(),
                                "year" to year,
                                "month" to month,
                                "day" to calendar.clone().let { cal ->
                                    cal as Calendar
                                    cal.add(Calendar.DAY_OF_YEAR, -6)
                                    cal.get(Calendar.DAY_OF_MONTH).toString()

                                }
                            )
                        )
                    }
                }

            }
        }
        //月
        monthView?.let {
            it.setClickDebounced {
                if (type == WEEK_TYPE) {
                    EventTracker.instance.reportTjSxCk("月")
                } else if (type == MONTH_TYPE) {
                    EventTracker.instance.reportTjDkIm("月")
                }
                // selectMonthTab replaces calendar with day 1 of a fresh calendar's month, and the
                // callback runs after it, so it sends that month with day "1".
                if (type != MONTH_TYPE) {
                    type = MONTH_TYPE
                    selectMonthTab()
                    dataCallback?.let { callback ->
                        EventTracker.instance.reportTjSxIm("月")
                        callback.invoke(
                            mapOf(
                                "type" to type.toString(),
                                "year" to calendar.get(Calendar.YEAR)
                                    .toString(),
                                "month" to (calendar.get(Calendar.MONTH) + 1).toString(),
                                "day" to calendar.get(Calendar.DAY_OF_MONTH)
                                    .toString()
                            )
                        )
                    }

                }
            }
        }
    }

    /**
     * Only restyles the tabs and writes the label from the current calendar. It changes neither
     * `type` nor calendar, so those stay as the caller left them.
     */
    fun selectDayTab() {
        dayView?.setBackgroundResource(R.drawable.bg_left_circle_right_rectangle_select)
        dayView?.setTextColor(Color.parseColor("#ff6275ce"))
        weekView?.setBackgroundResource(R.drawable.none)
        weekView?.setTextColor(Color.parseColor("#8056618c"))
        monthView?.setTextColor(Color.parseColor("#8056618c"))
        monthView?.setBackgroundResource(R.drawable.none)
        dateView?.text = DateUtils.formatCalendarWith(calendar, DateUtils.dotDateFormat())
    }

    /**
     * Unlike the other two select methods, this one also replaces calendar with day 1 of a fresh
     * calendar's month and writes the year-month label. It does not change `type`.
     */
    fun selectMonthTab() {
        dayView?.setBackgroundResource(R.drawable.none)
        dayView?.setTextColor(Color.parseColor("#8056618c"))
        weekView?.setBackgroundResource(R.drawable.none)
        weekView?.setTextColor(Color.parseColor("#8056618c"))
        monthView?.setBackgroundResource(R.drawable.bg_left_rectangle_right_circle)
        monthView?.setTextColor(Color.parseColor("#ff6275ce"))
        calendar = DateUtils.newCalendar()
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        dateView?.text = DateUtils.formatCalendarWith(calendar, DateUtils.dotYearMonthFormat())
    }

    /**
     * Only restyles the tabs; the week handler sets calendar and writes the range label itself
     * after calling this.
     */
    fun selectWeekTab() {
        dayView?.setBackgroundResource(R.drawable.none)
        dayView?.setTextColor(Color.parseColor("#8056618c"))
        weekView?.setTextColor(Color.parseColor("#ff6275ce"))
        weekView?.setBackgroundResource(selectWeekBackground)
        monthView?.setBackgroundResource(R.drawable.none)
        monthView?.setTextColor(Color.parseColor("#8056618c"))
    }

    /**
     * Stores the views, writes the label in day format to match the initial day mode (type starts
     * at 0), then wires the listeners. dayTv and share may be null, and their handlers are then
     * skipped.
     */
    fun bindViews(
        dateTv: TextView, dayTv: TextView?, week: TextView, month: TextView, dateLeft: ImageView,
        share: ImageView?, dateRight: ImageView
    ) {
        dateView = dateTv
        dayView = dayTv
        weekView = week
        monthView = month
        dateLeftView = dateLeft
        dateRightView = dateRight
        shareView = share
        dateView?.text =  DateUtils.formatCalendarWith(calendar,DateUtils.dotDateFormat())
        bindListeners()
    }

    /**
     * Day mode has no constant and appears as the literal 0 throughout.
     */
    companion object {

        const val WEEK_TYPE = 1
        const val MONTH_TYPE = 2
    }
}
