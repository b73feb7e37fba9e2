/*
 * Shows a full-screen sign-in statistics chart for a day, week or month. start() records an
 * analytics event and passes the tab type and a timestamp as extras. initView configures the
 * shared chart card, copies those extras into the card's presenter and renders the chart. initData
 * depends on that calendar being set: it selects the matching tab and requests data for the chosen
 * period. onRestart repeats the request with the card's current params.
 */
package com.solnevik.schedule.activities.signInPark

import android.content.Context
import android.content.Intent
import android.util.ArrayMap
import android.view.Gravity
import android.widget.TextView
import app.push.DateUtils
import app.push.EventTracker
import app.push.StatusBarUtil
import app.sleep.statistic.SignStatisticChartCard
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.resp.SignStatisticResp
import com.solnevik.schedule.databinding.ActivitySignStatisticDetailBinding
import java.util.Calendar
import me.jessyan.autosize.utils.AutoSizeUtils
import me.simple.nm.NiceActivity
import t.ext.showView

class SignStatisticDetailActivity : NiceActivity<ActivitySignStatisticDetailBinding>() {
    /**
     * Lazily built chart card whose presenter holds the calendar and type that drive both
     * rendering and requests.
     */
    private val controller by lazy {
        SignStatisticChartCard(this)
    }
    /**
     * 0 day, 1 week, 2 month, matching the tab selected in initData; read from the intent in
     * initView.
     */
    var type = 0
    private val dataByDate = ArrayMap<String, List<SignStatisticResp>>()


    override fun initData() {
        // The same object as the presenter's calendar, not a copy; only the week branch swaps it
        // for a clone.
        var currentCalendar = controller.presenter.calendar
        var date = ""
            when (type) {
                0 -> {
                    controller.presenter.selectDayTab()
                    // Month is sent 1-based; e.g. a March calendar has MONTH 2, so "3" is sent.
                    date = (controller.presenter.calendar[Calendar.MONTH] + 1).toString()
                }
                1 -> {
                    // Steps back six days to format the week's first day, then forward six to
                    // restore the shown day; e.g. a timestamp on the 14th gives the range
                    // 8th~14th.
                    controller.presenter.calendar.add(Calendar.DAY_OF_YEAR, -6)
                    val start = DateUtils.formatCalendarWith(controller.presenter.calendar, DateUtils.dashDateFormat())
                    // For a week, the month is formatted by monthFormat from the first day, not
                    // sent as a plain number.
                    date = DateUtils.monthFormat().format(controller.presenter.calendar.time).toString()
                    controller.presenter.calendar.add(Calendar.DAY_OF_YEAR, 6)
                    val end = DateUtils.formatCalendarWith(controller.presenter.calendar, DateUtils.dashDateFormat())
                    binding.date.text = "$start~$end"
                    // the requested day is the first day of the shown week
                    currentCalendar = controller.presenter.calendar.clone() as Calendar
                    // Working on the clone leaves the presenter's calendar on the week's last day.
                    currentCalendar.add(Calendar.DAY_OF_YEAR, -6)
                    controller.presenter.selectWeekTab()
                }
                2 -> {
                    controller.presenter.selectMonthTab()
                    date = (controller.presenter.calendar[Calendar.MONTH] + 1).toString()
                }
            }

        // The year is read from currentCalendar, which for a week is the start day. Day comes
        // from currentCalendar.
        controller.getDataProxy(
            mapOf(
                "type" to type.toString(),
                "year" to currentCalendar[Calendar.YEAR].toString(),
                "month" to date,
                "day" to currentCalendar[Calendar.DAY_OF_MONTH].toString()
            )
        )
    }

    override fun initView() {
        StatusBarUtil.setStatusBarTransparent(this)
        val toolbar = binding.toolbar
        // Puts the card into the mode used by this detail screen, with no cap on the number of
        // days.
        controller.setType(1)
        controller.dayLimit = Int.MAX_VALUE
        controller.cardView = binding.parentView
        toolbar.titleImage.setImageResource(R.drawable.icon_chart_title_text)
        toolbar.title.run {
            setBackgroundResource(R.drawable.icon_chart_title)
            setPadding(
                AutoSizeUtils.dp2px(this@SignStatisticDetailActivity, 15f),
                0,
                0,
                AutoSizeUtils.dp2px(this@SignStatisticDetailActivity, 15f)
            )
            gravity = Gravity.START or Gravity.BOTTOM
        }
        toolbar.setBackClick {
            finish()
        }

        // A missing timestamp extra defaults to 0, so the calendar starts at the epoch.
        intent?.run {
            this@SignStatisticDetailActivity.type = getIntExtra("type", 0)
            controller.presenter.type = this@SignStatisticDetailActivity.type
            val timeStamp = getLongExtra("timeStamp", 0L)
            // Replaces the presenter's calendar, which initData then reads and shifts.
            controller.presenter.calendar = DateUtils.newCalendar().apply { timeInMillis = timeStamp }
        }
        controller.renderChart(binding.parentView)
        // Reveals moreText in each chart section; the safe calls skip any section that is null.
        controller.dayChartParent?.findViewById<TextView>(R.id.moreText)?.showView()
        controller.weekChartParent?.findViewById<TextView>(R.id.moreText)?.showView()
        controller.monthChartRoot?.findViewById<TextView>(R.id.moreText)?.showView()
    }

    override fun onRestart() {
        super.onRestart()
        // Re-requests with the card's current params so the data refreshes when the screen
        // returns.
        controller.getDataProxy(controller.params)
    }

    override fun initListener() {
    }

    companion object {
        @JvmStatic
        fun start(context: Context, type: Int, timeStamp: Long) {
            // Types 1 and 2 report week and month; any other value, including 0, reports day.
            when (type) {
                1 -> {
                    EventTracker.reportTjDkMoreIm("周")
                }
                2 -> {
                    EventTracker.reportTjDkMoreIm("月")
                }
                else -> {
                    EventTracker.reportTjDkMoreIm("日")
                }
            }
            // initView reads the extras back under the same keys.
            val intent = Intent(context, SignStatisticDetailActivity::class.java)
            intent.putExtra("type", type)
            intent.putExtra("timeStamp", timeStamp)
            context.startActivity(intent)
        }
    }
}
