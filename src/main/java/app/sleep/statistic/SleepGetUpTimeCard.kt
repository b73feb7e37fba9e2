package app.sleep.statistic

import android.util.ArrayMap
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.format.launchWithLifecycle
import app.net.common.ApiManager
import app.push.AppUtil
import com.solnevik.schedule.helpers.CalendarHelper
import app.push.EventTracker
import app.push.LogUtil
import app.push.ToastHelper
import app.push.UserManager
import com.github.mikephil.charting.charts.LineChart
import com.solnevik.schedule.R
import com.solnevik.schedule.activities.sleep.LiveAreaActivity
import com.solnevik.schedule.beans.resp.MonthStudyStatisticResp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Calendar
import java.util.Date
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import app.push.DateUtils

/**
 * Holds the chart points in this list; refreshChart replaces its whole contents and reloadChart
 * reads it, so an empty list shows the empty view instead of a chart.
 */
open class SleepGetUpTimeCard(val activity: AppCompatActivity) :
    StatisticsCard(activity) {

    private var monthStats: MutableList<MonthStudyStatisticResp> = ArrayList()

    // 延迟初始化
    private val holderLazy = lazy {
        // Built on first access through holder; the navigator's callback copies the map it passes
        // into a mutable map and hands it to getData, so each date change reloads the chart.
        DateNavigator(
            activity,
            { getData(it.toMutableMap()) },
            selectWeekBackground = R.drawable.bg_left_circle_right_rectangle_select
        )
    }
    private val formatterLazy = lazy { GetUpTimeFormatter() }
    /**
     * The same GetUpTimeFormatter instance is passed for both formatter arguments, and it is
     * created together with the chart helper on first use.
     */
    private val chartHelperLazy = lazy { MonthlyStudyChart(formatterLazy.value, formatterLazy.value) }
    /**
     * Keyed by the concatenated request values built in getData, so a date that was already loaded
     * is redrawn without another request.
     */
    private val cacheMap = ArrayMap<String, List<MonthStudyStatisticResp>>()

    private fun refreshChart(data: List<MonthStudyStatisticResp>) {
        // When there is no card view yet, the data is dropped and monthStats stays unchanged.
        cardView?.also {
            monthStats.clear()
            monthStats.addAll(data)
            reloadChart(it)
        }
    }

    private fun addEmptyView(layout: FrameLayout) {
        layout.addView(
            createTitleView(),
            FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            ).also {
                it.gravity = Gravity.CENTER
            })

    }

    fun getData(map: MutableMap<String, String>) {
        val user = UserManager.instance.getUser()
        // A non-VIP user on navigator type 2 only gets the VIP cover, and no request is sent.
        if (user != null && !user.isVip && holder.type == 2) {
            cardView?.also {
                attachVipCover(it)
            }
            return
        }

        val sb = StringBuilder()
        // In week mode the date header holds a range split on "~"; only its first date is used,
        // and it must have at least three dot-separated parts, or else year, month and day are
        // left as they came in the map.
        if (holder.type == DateNavigator.WEEK_TYPE) {
            // 表头为起止日期，取开始日期
            cardView?.findViewById<TextView>(R.id.date)?.text?.toString()?.split("~")?.also { data ->
                if (data.size > 1) {
                    data[0].split(".").also {
                        if (it.size > 2) {
                            map["year"] = it[0]
                            map["month"] = it[1]
                            map["day"] = it[2]
                            map["sleepType"] = getSleepType().toString()
                        }
                    }
                }
            }

        } else if (holder.type == DateNavigator.MONTH_TYPE) {
            // 表头为singleMonth
            cardView?.findViewById<TextView>(R.id.date)?.text?.toString()?.split(".")?.also {
                // In month mode the header needs at least two dot-separated parts, and the day is
                // fixed to "01" so every request for a month is the same.
                if (it.size > 1) {
                    map["year"] = it[0]
                    map["month"] = it[1]
                    map["day"] = "01"
                    map["sleepType"] = getSleepType().toString()
                }
            }
        }
        // Only the values are joined, in the map's iteration order, with no keys or separators, so
        // maps with the same values in the same order share one cache entry.
        map.entries.forEach {
            sb.append(it.value)
        }
        val cache = cacheMap[sb.toString()]
        if (cache != null) {
            refreshChart(cache)
            return
        }
        activity.launchWithLifecycle {
            val resp = withContext(Dispatchers.IO) {
                ApiManager.getApiService().getSleepDatetimeCensus(map)
            }
            if (resp.isSuccessful()) {
                // A null or empty data list draws the empty view and is not cached, so that period
                // is requested again next time.
                if (resp.data != null && resp.data!!.isNotEmpty()) {
                    ArrayList<MonthStudyStatisticResp>().also {
                        resp.data?.forEach { i ->
                            if (i.time != null && i.day != null) {
                                val format = try {
                                    // time is taken as seconds and scaled to milliseconds; the
                                    // compact hour-minute text is then turned into a Float, which
                                    // becomes the point's y-value, and any formatting error falls
                                    // back to the current time.
                                    DateUtils.hourMinuteCompactFormat().format(i.time!! * 1000L)
                                } catch (ignored: Exception) {
                                    DateUtils.hourMinuteCompactFormat().format(Date())
                                }
                                it.add(MonthStudyStatisticResp(i.day!!, format.toFloat()))
                            }
                        }
                        // Only a non-empty converted list is cached. A failed response just shows
                        // its message and leaves the current chart as it was.
                        cacheMap.put(sb.toString(), it) // 缓存数据
                        refreshChart(it)
                    }
                } else {
                    refreshChart(ArrayList())
                }
            } else {
                ToastHelper.instance.showLongToast(resp.msg)
            }
        }
    }

    /**
     * The cover is only applied when the navigator is on type 2; in every other mode this call
     * does nothing.
     */
    override fun attachVipCover(chartView: View) {
        if (holder.type == 2) {
            super.attachVipCover(chartView)
        }
    }

    override fun getCoverResId() = R.drawable.icon_sleep_getup_time_cover

    override fun getSuffixText() = "开始睡眠吧"
    override fun getHighlightText() = "学生公寓"
    override fun getPrefixText() = "暂无睡眠记录，点击"

    override fun renderChart(chartView: View) {
        val singleDate = chartView.findViewById<TextView>(R.id.date)
        val singleWeek = chartView.findViewById<TextView>(R.id.week)
        val singleMonth = chartView.findViewById<TextView>(R.id.month)
        val singleLeft = chartView.findViewById<ImageView>(R.id.dateLeft)
        val singleRight = chartView.findViewById<ImageView>(R.id.dateRight)
        // The two null arguments leave those navigator views unbound for this card.
        holder.bindViews(singleDate, null, singleWeek, singleMonth, singleLeft, null, singleRight)
        singleWeek.performClick() // 触发统计
    }

    override fun updateChart(chartView: View) {
    }

    /**
     * Calendar.MONTH starts at zero, so one is added; getData still overwrites year, month and day
     * whenever the date header can be parsed.
     */
    override fun onCoverRemoved() {
        getData(mutableMapOf(
            "type" to holder.type.toString(),
            "year" to holder.calendar.get(Calendar.YEAR).toString(),
            "month" to (holder.calendar.get(Calendar.MONTH) + 1).toString(),
            "day" to holder.calendar.get(Calendar.DAY_OF_MONTH).toString()
        ))
    }

    /**
     * Inflated with attachToRoot set to false, so the caller adds the returned view to the parent.
     */
    override fun createCardView(parent: ViewGroup): View {
        val cardView = LayoutInflater.from(activity)
            .inflate(R.layout.item_sleep_statistic, parent, false)
        cardView.findViewById<TextView>(R.id.title).also {
            it.text = "起床时间"
        }
        return cardView
    }

    override fun onTitleClick() {
        LiveAreaActivity.start(activity)
    }

    /**
     * There are three cases: no data replaces the container contents with a centred title view; no
     * existing LineChart attaches a new one; otherwise the existing chart is redrawn in place with
     * the new points.
     */
    override fun reloadChart(chartView: View) {
        val container = chartView.findViewById<FrameLayout>(R.id.container)
        val chart = container.findViewById<LineChart>(R.id.lineChart)
        if (monthStats.isEmpty()) {
            container.removeAllViews()
            addEmptyView(container)
            return
        }
        if (chart == null) {
            container.removeAllViews()
            chartHelper.attachChart(activity, container, monthStats, LineDataSet.Mode.LINEAR)
        } else {
            chartHelper.renderChart(activity, monthStats, chart, LineDataSet.Mode.LINEAR)
        }
    }

    private val chartHelper: MonthlyStudyChart
        get() = chartHelperLazy.value

    private val holder: DateNavigator
        get() = holderLazy.value

    /**
     * Turns a y-value back into clock text. For example, 730 becomes "730", is padded to "0730",
     * is parsed with the compact hour-minute format and is then printed with df_HH_mm. Values of
     * zero or below, and text that cannot be parsed, give an empty label, and a parse failure is
     * also reported to EventTracker.
     */
    class GetUpTimeFormatter : ValueFormatter() {
        override fun getFormattedValue(value: Float): String {
            LogUtil.instance.logAlertWithTag(value.toString(), "kkkkkkkkkkkkkkkkkk")
            if (value <= 0) {
                return ""
            }
            var str = AppUtil.formatDecimal(value, 0)
            val len = 4 - str.length
            if (len > 0) {
                for (i in 0 until len) {
                    str = "0$str"
                }
            }
            return try {
                CalendarHelper.df_HH_mm.format(
                    DateUtils.hourMinuteCompactFormat().parse(str) ?: Date()
                )
            } catch (e: Exception) {
                EventTracker.instance.logCustomException(e, "起床睡觉统计格式化报错$str")
                ""
            }
        }
    }

    /**
     * Sent as sleepType with every request; subclasses can override it to ask for another kind of
     * sleep data.
     */
    open fun getSleepType(): Int = 2


}
