/*
 * A statistics card that, for VIP users, shows a monthly bar chart of clock-in counts per hour,
 * with a morning/night toggle and month arrows. renderChart wires the controls; each one changes
 * type or monthCalendar and then calls loadData. loadData shows any cached response at once, then
 * fetches on the IO dispatcher within the host's lifecycle. Only the newest request's response is
 * applied. applyResponse stores sleepData and calls reloadChart, which shows a placeholder, builds
 * a new chart or re-renders the existing bars.
 */
package app.sleep.statistic

import android.content.Context
import android.util.ArrayMap
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import app.format.launchWithLifecycle
import app.net.common.ApiManager
import app.push.DateUtils
import app.push.EventLogger
import app.push.ToastHelper
import app.push.UserManager
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.BarEntry
import com.solnevik.schedule.R
import com.solnevik.schedule.activities.signInPark.ParkOfSignInActivityV269
import com.solnevik.schedule.beans.resp.BaseResp
import com.solnevik.schedule.beans.resp.GetUpOrSleepResp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.jessyan.autosize.utils.AutoSizeUtils
import java.util.Calendar
import t.ext.setClickDebounced

class SleepStatisticCard(ctx: Context) : StatisticsCard(ctx) {


    private val hostContext = ctx

    fun getHostContext(): Context {
        return hostContext
    }

    /**
     * The selected month, changed in place by the arrows; every request asks for the first day of
     * this month by appending "01" to its formatted year-month.
     */
    private var monthCalendar = DateUtils.newCalendar()
    private val chartHelper by lazy {
        BarChartBuilder()
    }

    /**
     * Keyed by the parameter values joined in insertion order (type, then date), so each
     * type/month pair has its own entry.
     */
    private val cache = ArrayMap<String, BaseResp<List<GetUpOrSleepResp>>>()
    /**
     * Bumped by every loadData call; a response whose captured seq is no longer current is still
     * cached but not drawn, so a slow earlier month cannot overwrite a newer selection.
     */
    private var requestSeq = 0
    var sleepData: List<GetUpOrSleepResp> = ArrayList()

    override fun getCoverResId(): Int {
        return R.drawable.icon_bar_cover
    }

    override fun getSuffixText(): String = "开始记录吧"
    override fun getHighlightText(): String = "打卡公园"
    override fun getPrefixText(): String = "暂无自习数据，点击"
    private var barColor: Int = 0

    /**
     * Holds TYPE_MORNING or TYPE_NIGHT and is sent as the "type" parameter in string form.
     */
    var type = 0

    override fun onShown() {
        loadData(type.toString())
    }

    override fun onCoverRemoved() {
        loadData(type.toString())
    }


    private fun loadData(type: String) {
        // With no user, or a non-VIP user, nothing is requested and the current chart stays as it
        // is.
        UserManager.instance.getUser()?.let { user ->
            if (!user.isVip) {
                return
            }
            val params = mapOf(
                "type" to type,
                "date" to DateUtils.yearMonthCompactFormat().format(monthCalendar.time) + "01"
            )

            val cacheKey = StringBuilder().apply {
                params.forEach { e ->
                    append(e.value)
                }
            }

            val seq = ++requestSeq
            val reps = cache[cacheKey.toString()]
            // A cache hit draws at once, but the network refresh still runs, so the chart can be
            // redrawn a second time with fresh data.
            if (reps != null) {
                applyResponse(reps)
            }
            (hostContext as? LifecycleOwner)?.launchWithLifecycle {
                val sleepTime = withContext(Dispatchers.IO) {
                    ApiManager.getApiService().getClockTimeStatistics(params)
                }
                cache[cacheKey.toString()] = sleepTime
                if (seq == requestSeq) {
                    applyResponse(sleepTime)
                }
            }
        }
    }

    private fun applyResponse(sleepTime: BaseResp<List<GetUpOrSleepResp>>) {
        // On failure the message is toasted and sleepData keeps its previous contents.
        if (sleepTime.isSuccessful) {//updateChartUI
            this.sleepData = sleepTime.data ?: ArrayList()
            // Before the card view exists, the data is only stored, and renderChart uses it later.
            cardView?.let {
                reloadChart(it)
            }
        } else {
            ToastHelper.instance.showLongToast(sleepTime.msg)
        }
    }

    override fun createCardView(parentView: ViewGroup): View {
        return LayoutInflater.from(hostContext)
            .inflate(R.layout.item_get_up_sleep_statistic, parentView, false)
    }

    /**
     * Listeners are rebound on every render, and the container gets either a placeholder or a
     * chart from the current sleepData.
     */
    override fun renderChart(chartView: View) {
        var freeLayout = chartView.findViewById<FrameLayout>(me.simple.nm.R.id.container)
        var date = chartView.findViewById<TextView>(R.id.date)
        var dateLeft = chartView.findViewById<ImageView>(R.id.dateLeft)
        var dateRight = chartView.findViewById<ImageView>(R.id.dateRight)
        var morning = chartView.findViewById<TextView>(R.id.morning)
        var night = chartView.findViewById<TextView>(R.id.night)
        date.text = DateUtils.formatDate(monthCalendar.time, DateUtils.dotYearMonthFormat())
        morning.setClickDebounced {
            // Tapping the already active option does nothing, so no duplicate request is made.
            if (type != TYPE_MORNING) {
                type = TYPE_MORNING
                morning.setBackgroundResource(R.drawable.bg_left_circle_right_rectangle_select)
                night.setBackgroundResource(R.drawable.none)
                loadData(type.toString())
            }
        }
        night.setClickDebounced {
            if (type != TYPE_NIGHT) {
                type = TYPE_NIGHT
                morning.setBackgroundResource(R.drawable.none)
                night.setBackgroundResource(R.drawable.bg_left_rectangle_right_circle)
                loadData(type.toString())
            }
        }
        dateLeft.setClickDebounced {
            // Calendar.add rolls over the year, so stepping back from January gives December of
            // the previous year.
            monthCalendar.add(Calendar.MONTH, -1)
            date.text = DateUtils.formatCalendarWith(monthCalendar, DateUtils.dotYearMonthFormat())
            loadData(type.toString())
        }
        dateRight.setClickDebounced {
            monthCalendar.add(Calendar.MONTH, 1)
            date.text = DateUtils.formatCalendarWith(monthCalendar, DateUtils.dotYearMonthFormat())
            loadData(type.toString())
        }
        if (sleepData.isEmpty()) {
            addEmptyView(freeLayout)
        } else {
            addChart(freeLayout)
        }
    }

    private fun renderBars(
        barData: List<GetUpOrSleepResp>,
        barChart: BarChart
    ) {
        val entries = mutableListOf<BarEntry>()

        // X is the reported hour, or the list position when hour is null; y is times, or 0 when
        // missing.
        barData.forEachIndexed { index, info ->
            entries.add(
                BarEntry(
                    info.hour?.toFloat() ?: index.toFloat(),
                    info.times?.toFloat() ?: 0f
                )
            )
        }

        chartHelper.setChartData(
            barChart,
            sleepData.size,
            entries,
            barColor,
            CountValueFormatter(),
            PieChartHelper.COLORS
        )
    }

    private fun addEmptyView(freeLayout: FrameLayout) {
        val emptyView = createTitleView()
        freeLayout.addView(
            emptyView,
            FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER
            }
        )
    }

    private fun addChart(freeLayout: FrameLayout) {
        // The chart is a fixed 250dp high, converted to pixels for the current screen.
        val chartHeight = AutoSizeUtils.dp2px(hostContext, 250f)
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            chartHeight
        )
        val chart = chartHelper.createChart(
            ctx = hostContext,
            yaXisValueFormatter = PointValueFormatter(),
            xAxisFormatter = RoundedValueFormatter()
        )
        freeLayout.addView(chart, params)
        renderBars(sleepData, chart)
    }

    /**
     * Intentionally empty; data-driven redraws go through reloadChart.
     */
    override fun updateChart(chartView: View) {}

    override fun onTitleClick() {
        EventLogger.instance.logUiLaunch("打卡公园-今天", "统计")
        ParkOfSignInActivityV269.start(context, "统计列表")
    }

    /**
     * There are three outcomes: empty data clears the container and shows the placeholder; data
     * with no chart present rebuilds the chart; data with a chart present only replaces its bars.
     */
    override fun reloadChart(chartView: View) {
        var freeLayout = chartView.findViewById<FrameLayout>(me.simple.nm.R.id.container)
        val chart = freeLayout.findViewById<BarChart>(R.id.barChart)
        if (sleepData.isEmpty()) {
            freeLayout.removeAllViews()
            addEmptyView(freeLayout)
        } else {
            if (chart == null) {
                freeLayout.removeAllViews()
                addChart(freeLayout)
            } else {
                renderBars(sleepData, chart)
            }
        }
    }

    /**
     * These values double as the request's type parameter: 0 for morning, 1 for night.
     */
    companion object {
        const val TYPE_MORNING = 0
        const val TYPE_NIGHT = 1
    }
}
