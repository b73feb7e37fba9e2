/*
 * Builds a header row of weekday name and date cells for the week given by firstWeek, then applies
 * the theme. setWeekData adds one equal-weight cell per column count from WidgetLayoutUtil and
 * tags each cell with whether it is today. createItemView shrinks the padding and text sizes.
 * loadBg center-crops the header bitmap to the widget width by 44dp.
 */
package com.solnevik.schedule.widgets.schedule

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.prefs.WidgetLayoutUtil
import app.push.DateUtils
import app.widget.countdown.WidgetClickHandler
import com.bumptech.glide.Glide
import com.solnevik.schedule.App
import com.solnevik.schedule.R
import java.util.Calendar
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import me.jessyan.autosize.utils.AutoSizeUtils

class AppWidgetWeekView(val ctx: Context, themeId: Int, val firstWeek: Int) : WeekView(ctx) {
    init {
        setWeekData()
        setTheme(themeId)
    }

    private fun setWeekData() {
        // Clears earlier cells so that a rebuild does not append a second set.
        removeAllViews()
        val params = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT)
        // Zero width with weight 1 splits the row evenly, so with 5 columns each cell gets a
        // fifth.
        params.weight = 1.0f
        params.gravity = Gravity.CENTER
        val current = DateUtils.newCalendar()
        // The loop advances a copy, so the calendar returned by getWeekCalendar is not itself
        // moved forward.
        var date = DateUtils.cloneCalendar(DateUtils.getWeekCalendar(firstWeek))
        val columnCount = WidgetLayoutUtil.getColumnCount()
        // With five columns and a Sunday-first calendar, the first cell starts one day later, so
        // that first day of the week is skipped.
        if (DateUtils.getWeekCalendar(firstWeek).firstDayOfWeek ==
            Calendar.SUNDAY && columnCount == 5
        ) {
            date.add(Calendar.DAY_OF_YEAR, 1)
        }
        for (i in 0 until columnCount) {
            val format = DateUtils.formatCalendarWith(date, mFormat)
            val weekName = DateUtils.getWeekdayNameOf(date)
            val itemView = createItemView()
            val tvWeek = itemView.findViewById<TextView>(R.id.tvWeek)
            val tvDate = itemView.findViewById<TextView>(R.id.tvDate)
            tvWeek.text = weekName
            tvDate.text = format
            // Passing true for preventRequestLayout adds each cell without requesting a layout
            // pass for every insertion.
            addViewInLayout(itemView, i, params, true)
            // The tag is true only for the cell on the current day.
            itemView.tag = DateUtils.isSameDay(date, current)
            date.add(Calendar.DAY_OF_YEAR, 1)
        }
    }

    override fun createItemView(): View {
        val itemView = super.createItemView()
        val rootLayout = itemView.findViewById<LinearLayout>(R.id.layout)
        val tvWeek = itemView.findViewById<TextView>(R.id.tvWeek)
        val tvDate = itemView.findViewById<TextView>(R.id.tvDate)

        val padding = AutoSizeUtils.dp2px(App.context, 5f)
        rootLayout.setPadding(padding, padding, padding, padding)
        tvWeek.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        tvDate.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8f)

        return itemView
    }

    override fun loadBg(weekBgResId: Int) {
        val bitmap = BitmapFactory.decodeResource(ctx.resources, weekBgResId)
        if (bitmap == null || bitmap.width <= 0 || bitmap.height <= 0) return
        val pool = Glide.get(ctx).bitmapPool
        val bit =
            TransformationUtils.centerCrop(
                pool,
                bitmap,
                WidgetClickHandler.widgetWidth,
                AutoSizeUtils.dp2px(App.context, 44f)
            )
        background = BitmapDrawable(ctx.resources, bit)
    }
}
