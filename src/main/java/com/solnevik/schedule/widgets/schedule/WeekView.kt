/*
 * Lays out a horizontal header with one equally weighted cell per schedule column, each showing a
 * weekday name and, when built by setFirstDayOfWeek, a MM/dd date. setFirstDayOfWeek rebuilds the
 * cells from a start calendar and tags each one with whether it is today. setTheme reads those
 * tags to highlight today's cell, so it needs cells built by setFirstDayOfWeek, whose children all
 * carry a Boolean tag. initDefaultItems builds weekday-name cells only, with no dates and no tags.
 */
package com.solnevik.schedule.widgets.schedule

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.view.children
import app.format.loadCenterCrop
import app.prefs.ThemeConfig
import app.prefs.WidgetLayoutUtil
import app.push.DateUtils
import com.solnevik.schedule.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * 描述: 课程表星期与日期展示view
 */
open class WeekView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Renders a date as month/day with two digits each, so March 1 becomes "03/01".
     */
    val mFormat = SimpleDateFormat("MM/dd", Locale.CHINA)

    init {
        orientation = HORIZONTAL
    }

    private val mLayoutInflater by lazy { LayoutInflater.from(context) }

    /**
     * Width 0 with weight 1 splits the row equally among all cells.
     */
    private fun createLayoutParams() = LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
        weight = 1f
        gravity = Gravity.CENTER
    }

    private fun initDefaultItems() {
        removeAllViews()
        val layoutParams = createLayoutParams()
        val weekData = DateUtils.getChineseWeekdayShortNames()
        // The column count sets how many cells are built and how many weekday names are read.
        val columnCount = WidgetLayoutUtil.getColumnCount()
        // DateUtils.getChineseWeekdayShortNames() must have at least columnCount entries, or the index lookup
        // throws.
        repeat(columnCount) {
            createItemView().apply {
                val tvWeek: TextView = findViewById(R.id.tvWeek)
                val tvDate: TextView? = findViewById(R.id.tvDate)
                tvWeek.text = weekData[it]
                addViewInLayout(this, it, layoutParams, true)
            }
        }
        requestLayout()
    }

    open fun createItemView(): View = mLayoutInflater.inflate(R.layout.view_week_item, this, false)

    /**
     * Open so subclasses can draw the week background their own way; the base passes the drawable
     * to loadCenterCrop.
     */
    open fun loadBg(@DrawableRes weekBgResId: Int) {
        loadCenterCrop(weekBgResId)
    }

    fun setFirstDayOfWeek(calendar: Calendar) {
        removeAllViews()
        val layoutParams = LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            weight = 1f
            gravity = Gravity.CENTER
        }
        val nowCal = DateUtils.newCalendar()
        // The loop advances weekCal, the result of DateUtils.cloneCalendar, rather than the
        // calendar argument.
        val weekCal = DateUtils.cloneCalendar(calendar)
        val columnCount = WidgetLayoutUtil.getColumnCount()
        // With a Sunday-first week and five columns the start moves one day ahead, so the cells
        // run Monday to Friday.
        if (calendar.firstDayOfWeek == Calendar.SUNDAY && columnCount == 5) {
            weekCal.add(Calendar.DAY_OF_YEAR, 1)
        }
        repeat(columnCount) {
            // Both texts are read before the day is advanced, so cell i shows the start date plus
            // i days.
            val dateText = DateUtils.formatCalendarWith(weekCal, mFormat)
            val weekText = DateUtils.getWeekdayNameOf(weekCal)
            createItemView().apply {
                val tvWeek: TextView = findViewById(R.id.tvWeek)
                val tvDate: TextView = findViewById(R.id.tvDate)
                tvWeek.text = weekText
                tvDate.text = dateText
                // preventRequestLayout is set here; the single requestLayout after the loop lays
                // out all cells.
                addViewInLayout(this, it, layoutParams, true)
                //标记今天
                tag = DateUtils.isSameDay(weekCal, nowCal)
                weekCal.add(Calendar.DAY_OF_YEAR, 1)
            }
        }
        requestLayout()
    }

    fun setTheme(themeId: Int) {
        ThemeConfig.getThemeModel(themeId).let { modal ->
            loadBg(modal.weekBgResId)
            children.forEach {
                val tvWeek: TextView = it.findViewById(R.id.tvWeek)
                val tvDate: TextView = it.findViewById(R.id.tvDate)
                tvWeek.setTextColor(modal.weekTextColor)
                tvDate.setTextColor(modal.weekDateColor)
                // The cast needs every child to carry a Boolean tag, which setFirstDayOfWeek sets
                // on each cell it creates.
                if (it.tag as Boolean) {
                    tvWeek.setTextColor(modal.weekSelectedTextColor)
                    tvDate.setTextColor(modal.weekSelectedDateColor)
                    // Only today's cell gets the highlight background; the other cells'
                    // backgrounds are left as they are.
                    it.setBackgroundResource(modal.dayOfWeekResId)
                }
            }
        }
    }

    /**
     * Each cell must contain both tvWeek and tvDate, as the lookups are typed non-null.
     */
    fun setTypeFace(typeFace: Typeface) {
        children.forEach {
            val tvWeek: TextView = it.findViewById(R.id.tvWeek)
            val tvDate: TextView = it.findViewById(R.id.tvDate)
            tvWeek.typeface = typeFace
            tvDate.typeface = typeFace
        }
    }
}
