package com.solnevik.schedule.helpers

import android.graphics.Color
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.schedule.adapter.TodoCalendarAdapter
import com.solnevik.schedule.helpers.CalendarHelper
import app.push.LogUtil
import com.drakeet.multitype.MultiTypeAdapter
import com.solnevik.schedule.beans.common.TodoCalendar
import com.solnevik.schedule.widgets.CenterLayoutManager
import java.util.Calendar
import java.util.Date
import kotlin.math.absoluteValue
import com.blankj.utilcode.util.ScreenUtils

class TodoCalendarRecordHelper(
    val recyclerView: RecyclerView
) {

    /**
     * Receives the selected day as two formatted strings and its millisecond stamp; it is called
     * on every tap and on every applyAnchor.
     */
    var dateSelectedListener: ((date: String, allDate: String, period: Long) -> Unit)? = null
    /**
     * Running sum of horizontal scroll dx in pixels since the last resetToDate; its sign decides
     * which end of dayList grows.
     */
    private var scrollOffset = 0
    private var pendingScrollPosition = 0
    /**
     * Counted in weeks: each page adds pageSizeDays * 7 = 140 days to one side.
     */
    private val pageSizeDays = 20
    val rangeDays = 30
    /**
     * fillDays builds rangeDays + extraDays = 33 days when it marks a selection, and rangeDays =
     * 30 days otherwise.
     */
    private val extraDays = 3
    var rangeListener: ((start: String, end: String) -> Unit)? = null

    /**
     * Backing list of the adapter, so every insertion here must be followed by a matching notify
     * call.
     */
    val dayList = mutableListOf<TodoCalendar>()
    private var selectedDate = ""
    var selectDayStamp = System.currentTimeMillis()

    val adapter = MultiTypeAdapter(dayList)
    /**
     * Screen width divided by seven, in pixels; the scroll threshold divides scrollOffset by it
     * and floors it at 1.
     */
    private val weekSize by lazy { ScreenUtils.getScreenWidth() / 7 }


    /**
     * Lazy so the click callback can reach dayList and recyclerView; it casts the layout manager
     * to CenterLayoutManager, which selectDate installs.
     */
    val calendarSource: TodoCalendarAdapter by lazy {
        TodoCalendarAdapter { selectPosition ->
            selectDayStamp = dayList[selectPosition].dayStamp

            val chDateStr = CalendarHelper.df_yyyy_MM_dd_chinese.format(
                Date(selectDayStamp)
            )
            dateSelectedListener?.invoke(
                chDateStr,
                CalendarHelper.df_yyyy_MM_dd.format(Date(selectDayStamp)),
                selectDayStamp
            )

            val layoutManager =
                (recyclerView.layoutManager as CenterLayoutManager)
            layoutManager.smoothScrollToPosition(
                recyclerView,
                RecyclerView.State(),
                selectPosition
            )
        }
    }

    /**
     * Formatting and then parsing drops the time of day, so selectDayStamp becomes the start of
     * that day; a null parse falls back to the current instant. Days are appended without
     * clearing, so resetToDate clears dayList first.
     */
    private fun applyAnchor(calendar: Calendar) {
        CalendarHelper.df_yyyy_MM_dd
            .parse(CalendarHelper.df_yyyy_MM_dd.format(calendar.time.time))?.time
            ?.also { selectDayStamp = it } ?: run { selectDayStamp = Date().time }

        dayList.addAll(buildDaysAround(calendar))

        selectedDate = CalendarHelper.df_yyyy_MM_dd.format(calendar.time)

        val chDateStr = CalendarHelper.df_yyyy_MM_dd_chinese.format(
            Date(selectDayStamp)
        )
        dateSelectedListener?.invoke(
            chDateStr,
            CalendarHelper.df_yyyy_MM_dd.format(Date(selectDayStamp)),
            selectDayStamp
        )
    }

    /**
     * Rebuilds the strip around a new date. After a forward scroll it jumps to position - weekday
     * + 1, the Sunday that opens the selected week (index 143 on a Wednesday, weekday 4, gives
     * 140); otherwise it uses scrollToSelected.
     */
    fun resetToDate(calendar: Calendar) {
        dayList.clear()
        applyAnchor(calendar)
        calendarSource.selectedPosition = -1
        adapter.notifyDataSetChanged()
        if (scrollOffset > 0) {
            recyclerView.post {
                var position = -1
                for ((index, value) in dayList.withIndex()) {
                    if (value.selected) {
                        position = index
                        break
                    }
                    if (index == dayList.lastIndex) return@post
                }
                if (position == -1) return@post
                recyclerView.scrollToPosition(position - calendar.get(Calendar.DAY_OF_WEEK) + 1)
            }
        } else {
            scrollToSelected()
        }
        // Cleared only after the branch above has read its sign, so the next threshold check
        // counts from the rebuilt list.
        scrollOffset = 0
    }


    /**
     * Prepends up to offset days, walking backward from calendar and moving it in place; it stops
     * once a date falls below the fixed lower bound, so fewer days may be added.
     */
    private fun addPastDays(calendar: Calendar, offset: Int, list: MutableList<TodoCalendar>) {
        for (i in 0 until offset) {
            calendar.add(Calendar.DAY_OF_YEAR, -1)
            if (calendar.time.time < 946656000000) break
            list.add(0, TodoCalendar(calendar.time.time, false))
        }
    }

    /**
     * Appends exactly offsetRight days after calendar and moves it in place; an offsetRight of 0
     * adds nothing.
     */
    private fun addFutureDays(calendar: Calendar, offsetRight: Int, list: MutableList<TodoCalendar>) {
        for (i in 0 until offsetRight) {
            calendar.add(Calendar.DAY_OF_YEAR, 1)
            list.add(TodoCalendar(calendar.time.time, false))
        }
    }

    /**
     * With needSelect it steps back rangeDays - 1 days and builds 33 days, so a first day D gives
     * D-29 through D+3, and it marks the day equal to selectTime; without needSelect it builds
     * D-30 through D-1, all unmarked.
     */
    private fun fillDays(startCalendar: Calendar, selectTime: String, needSelect: Boolean = true) {
        val fillDays = mutableListOf<TodoCalendar>()
        startCalendar.add(Calendar.DAY_OF_YEAR, if (needSelect) -rangeDays + 1 else -rangeDays)
        val endSelect = if (needSelect) rangeDays + extraDays else rangeDays
        var haveSelected = false
        for (i in 0 until endSelect) {
            val selected =
                if (!needSelect) false else CalendarHelper.df_yyyy_MM_dd
                    .format(startCalendar.time) == selectTime

            TodoCalendar(startCalendar.timeInMillis, selected).also {
                fillDays.add(it)
                if (!haveSelected) haveSelected = it.selected
            }
            startCalendar.add(Calendar.DAY_OF_YEAR, 1)
        }

        dayList.addAll(0, fillDays)
        adapter.notifyItemRangeInserted(0, fillDays.size)
        if (needSelect) {
            if (!haveSelected) {
                // No day in this block matched, so extendRange steps a further block back, and
                // this repeats until selectTime is found.
                extendRange(selectTime, true)
            } else recyclerView.post {
                var position = -1
                for ((index, value) in this@TodoCalendarRecordHelper.dayList.withIndex()) {
                    if (value.selected) {
                        position = index
                        break
                    }
                    if (index == this@TodoCalendarRecordHelper.dayList.lastIndex) return@post
                }
                if (position == -1) return@post

                (recyclerView.layoutManager as CenterLayoutManager).apply {
                    scrollToPosition(position)
                    smoothScrollToPosition(recyclerView, RecyclerView.State(), position)
                }
            }
        }
        // Reports the first and last date of the new block; any exception the listener throws is
        // swallowed.
        try {
            rangeListener?.invoke(
                CalendarHelper.df_yyyy_MM_dd
                    .format(Date(fillDays[0].dayStamp)),
                CalendarHelper.df_yyyy_MM_dd.format(Date(fillDays[fillDays.lastIndex].dayStamp))
            )
        } catch (e: Exception) {
        }
    }

    /**
     * Pads the anchor out to its whole Sunday-to-Saturday week, then adds 140 days on each side. A
     * Wednesday (DAY_OF_WEEK 4) gets 3 + 140 days before it, itself marked selected, and 3 + 140
     * after: 287 days, with the anchor at index 143.
     */
    private fun buildDaysAround(anchorCalendar: Calendar): List<TodoCalendar> {
        val days = mutableListOf<TodoCalendar>()

        val todayDayOfWeek = anchorCalendar.get(Calendar.DAY_OF_WEEK)

        val calendarLeft = (anchorCalendar.clone() as Calendar)
        val calendarRight = (anchorCalendar.clone() as Calendar)

        addPastDays(calendarLeft, todayDayOfWeek - 1, days)
        // calendarLeft has already moved back, so this call continues on from that Sunday.
        addPastDays(calendarLeft, pageSizeDays * 7, days)

        days.add(
            TodoCalendar(anchorCalendar.time.time, true)
        )
        addFutureDays(calendarRight, 7 - todayDayOfWeek, days)
        addFutureDays(calendarRight, pageSizeDays * 7, days)
        return days
    }

    private fun registerAdapterType() {
        adapter.register(TodoCalendar::class.java, calendarSource)
    }

    /**
     * Posted so that the adapter has items laid out. The offset uses the selected day's weekday.
     */
    private fun scrollToSelected() {
        // Targets position + 7 - weekday, the Saturday that ends the selected week: index 143 on a
        // Wednesday gives 146.
        recyclerView.post {
            var position = -1
            for ((index, value) in dayList.withIndex()) {
                if (value.selected) {
                    position = index
                    break
                }
                if (index == dayList.lastIndex) return@post
            }
            if (position == -1) return@post
            val todayDayOfWeek = CalendarHelper.getCalendar()
                .also { it.time = Date(dayList[position].dayStamp) }
                .get(Calendar.DAY_OF_WEEK)
            recyclerView.scrollToPosition(position + 7 - todayDayOfWeek)
        }
    }

    /**
     * Takes dayList[0] as the start point of the new block, so dayList must not be empty; it also
     * moves calendarSource.selectedPosition by rangeDays.
     */
    private fun extendRange(selectTime: String, needSelect: Boolean = true) {
        val calendar = CalendarHelper.getCalendar().also {
            it.time = Date(dayList[0].dayStamp)
        }
        calendarSource.selectedPosition += rangeDays
        fillDays(calendar, selectTime, needSelect)
    }

    /**
     * Appends days and adds a snap helper and a scroll listener on every call, so later date
     * changes go through resetToDate. bgColor is stored as calendarSource.selectedTextColor.
     */
    fun selectDate(selectTime: String, bgColor: Int = Color.WHITE) {
        calendarSource.selectedTextColor = bgColor
        val anchor = CalendarHelper.df_yyyy_MM_dd
            .parse(selectTime) ?: Date()
        registerAdapterType()

        val todayCalendar = CalendarHelper.getCalendar().also {
            it.time = anchor
        }
        applyAnchor(todayCalendar)

        with(recyclerView) {
            layoutManager = CenterLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = this@TodoCalendarRecordHelper.adapter
        }

        // The scroll is posted inside, so it runs after the layout manager and adapter set above
        // have laid out items.
        scrollToSelected()

        //修改对齐方式
        LinearSnapHelper().attachToRecyclerView(recyclerView)

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as CenterLayoutManager
                val firstCompletelyVisibleItemPosition =
                    layoutManager.findFirstCompletelyVisibleItemPosition()
                LogUtil.logMessage("可见${firstCompletelyVisibleItemPosition}-")
                scrollOffset += dx

                // The threshold in day widths is half the list size (integer division) times two
                // thirds. With 287 days that is 143 * 0.6666667 ≈ 95.3 widths, about 14,680 px on
                // a 1080 px screen where weekSize is 154.
                if ((scrollOffset.toFloat() / weekSize.coerceAtLeast(1)).absoluteValue
                    >= dayList.size / 2 * 0.6666667f
                ) {
                    // A negative offset means scrolling toward earlier days, so past days are
                    // prepended.
                    if (scrollOffset < 0) {
                        val calendar = CalendarHelper.getCalendar().also {
                            it.time = Date(dayList[0].dayStamp).apply {
                                this@apply.time = dayList[0].dayStamp
                            }
                        }
                        // The inserted count comes from the change in size, because addPastDays
                        // may stop before 140 days.
                        val sizeBefore = dayList.size
                        addPastDays(calendar, pageSizeDays * 7, dayList)
                        // The new past days sit at the start of the list.
                        adapter.notifyItemRangeInserted(0, dayList.size - sizeBefore)
                    } else {
                        val calendar = CalendarHelper.getCalendar().also {
                            it.time = Date().apply {
                                this@apply.time = dayList[dayList.lastIndex].dayStamp
                            }
                        }
                        addFutureDays(calendar, pageSizeDays * 7, dayList)
                        // Future days always number 140, so they take the last 140 indices.
                        adapter.notifyItemRangeInserted(dayList.size - pageSizeDays * 7, pageSizeDays * 7)
                    }
                }
                LogUtil.logMessage("dx====$scrollOffset")
            }
        })
    }
}
