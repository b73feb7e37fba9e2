/*
 * Shows a day, week or month of per-subject study time as a pie chart and a horizontal bar chart.
 * The starting type and date come from the intent. DateNavigator owns the calendar and the tabs,
 * and it calls loadData whenever the user changes the range. loadData blocks week and month for
 * non-VIP users behind a cover. Otherwise it asks PieChartHelper for the data, and showData fills
 * both charts and the summary texts.
 */
package com.solnevik.schedule.activities

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import app.push.DateUtils
import app.push.UserManager
import app.push.VipPageLauncher
import app.sleep.statistic.DateNavigator
import app.sleep.statistic.PieChartHelper
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.ValueFormatter
import com.solnevik.schedule.beans.resp.SubjectPieResp
import com.solnevik.schedule.databinding.ActivitySubjectStudyDetailBinding
import me.simple.nm.NiceActivity
import t.ext.hideView
import t.ext.setOnClickDebounced
import t.ext.showView
import java.util.Calendar

/**
 * 各科目自习时长详情：按日/周/月切换，饼图看占比，横向柱状图看每科时长。
 * Opened from the statistics page's subject card on the view type and date that card shows; the week
 * and month views are for VIP users, as on the card.
 */
class SubjectStudyDetailActivity : NiceActivity<ActivitySubjectStudyDetailBinding>() {

    companion object {
        @JvmStatic
        fun start(context: Context, type: Int, timeMillis: Long) {
            context.startActivity(Intent(context, SubjectStudyDetailActivity::class.java).apply {
                putExtra("type", type)
                putExtra("time", timeMillis)
            })
        }
    }

    private val pieHelper by lazy { PieChartHelper() }
    /**
     * loadData is the navigator's callback, so ranges it requests pass the same VIP check as the
     * first load.
     */
    private val navigator by lazy { DateNavigator(this, ::loadData) }
    private var pieChart: PieChart? = null

    override fun initView() {
        pieChart = pieHelper.createChart(this).also { binding.pieContainer.addView(it, MATCH_PARENT, MATCH_PARENT) }
        binding.horizontalBar.description.isEnabled = false
        binding.horizontalBar.legend.isEnabled = false
        binding.apply { navigator.bindViews(date, day, week, month, dateLeft, share, dateRight) }
        // A missing time extra means now; a missing type extra means 0, which falls to the day
        // branch.
        val time = intent.getLongExtra("time", System.currentTimeMillis())
        navigator.type = intent.getIntExtra("type", 0)
        when (navigator.type) {
            DateNavigator.WEEK_TYPE -> {
                // As on the card, calendar is the Sunday that closes the shown Monday~Sunday week.
                navigator.calendar.timeInMillis = time
                navigator.selectWeekTab()
                // Example: if the calendar is Sunday the 14th, adding -6 days gives Monday the
                // 8th, and the label reads from the 8th to the 14th.
                val monday = (navigator.calendar.clone() as Calendar).apply { add(Calendar.DAY_OF_YEAR, -6) }
                binding.date.text = DateUtils.formatCalendarWith(monday, DateUtils.dotDateFormat()) + "~" +
                    DateUtils.formatCalendarWith(navigator.calendar, DateUtils.dotDateFormat())
            }
            DateNavigator.MONTH_TYPE -> {
                navigator.selectMonthTab()
                // The calendar is moved to the 1st of the month containing time. For example, any
                // day in March becomes March 1st, and the label shows only year and month.
                navigator.calendar.timeInMillis = time
                navigator.calendar.set(Calendar.DAY_OF_MONTH, 1)
                binding.date.text = DateUtils.formatCalendarWith(navigator.calendar, DateUtils.dotYearMonthFormat())
            }
            else -> {
                navigator.calendar.timeInMillis = time
                navigator.selectDayTab()
            }
        }
    }

    override fun initData() {
        // A week is asked for from its Monday, the start of the shown range.
        val from = (navigator.calendar.clone() as Calendar).apply {
            if (navigator.type == DateNavigator.WEEK_TYPE) add(Calendar.DAY_OF_YEAR, -6)
        }
        // Calendar.MONTH is zero-based, hence the +1. For example, a week closing on Sunday 14
        // March is sent as year, month 3, day 8.
        loadData(mapOf(
            "type" to navigator.type.toString(),
            "year" to from[Calendar.YEAR].toString(),
            "month" to (from[Calendar.MONTH] + 1).toString(),
            "day" to from[Calendar.DAY_OF_MONTH].toString()
        ))
    }

    override fun initListener() {
        binding.vipCover.setOnClickDebounced {
            VipPageLauncher().launch(this, "statistic", "科目自习详情")
        }
    }

    private fun loadData(params: Map<String, String>) {
        val type = params["type"]
        // A null user counts as non-VIP. For type "1" or "2" only the cover is shown and no
        // request is made, so the charts keep whatever they last showed.
        if (UserManager.user?.isVip != true && (type == "1" || type == "2")) {
            binding.vipCover.showView()
            return
        }
        binding.vipCover.hideView()
        // The response may arrive as null; showData treats that like an empty list.
        pieHelper.loadPieData(params) { showData(it) }
    }

    private fun showData(resp: SubjectPieResp?) {
        // With no response or no list, the description reads as no data, the total is blank, and
        // the bar chart gets an empty data set.
        val list = resp?.list.orEmpty()
        binding.totalTimeText.text = resp?.times ?: ""
        binding.desc.text = if (list.isEmpty()) "暂无自习数据" else "共${list.size}个科目"
        pieChart?.let { pieHelper.renderData(list, it) }
        // Each subject's bar sits at its list index; a null duration draws as 0.
        val dataSet = BarDataSet(list.mapIndexed { i, subject -> BarEntry(i.toFloat(), subject.duration ?: 0f) }, "")
        dataSet.color = Color.parseColor("#6275CE")
        // Each bar's axis label is its subject's name.
        binding.horizontalBar.xAxis.valueFormatter = object : ValueFormatter() {
            // The axis passes float positions; a position outside the list gets an empty label.
            override fun getAxisLabel(value: Float, axis: AxisBase?) = list.getOrNull(value.toInt())?.name ?: ""
        }
        binding.horizontalBar.data = BarData(dataSet)
        binding.horizontalBar.invalidate()
    }

    override fun onDestroy() {
        // The helper is released before the activity's own teardown.
        pieHelper.onDestroy()
        super.onDestroy()
    }
}
