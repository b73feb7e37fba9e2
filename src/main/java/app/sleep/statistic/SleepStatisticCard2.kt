/*
 * Shows a sleep-statistics bar chart for a week or month chosen through a DateNavigator.
 * renderChart binds the navigator to the card's date controls, and navigator changes and
 * onCoverRemoved call getData. getData turns the shown date label into request parameters, then
 * serves a cached list or fetches one on a lifecycle-bound coroutine. showData stores the list in
 * sleepData, and reloadChart then draws bars or swaps in an empty-state view.
 */
package app.sleep.statistic

import android.graphics.Color
import android.util.ArrayMap
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.format.launchWithLifecycle
import app.net.common.ApiManager
import app.push.ToastHelper
import app.push.UserManager
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.BarEntry
import com.solnevik.schedule.R
import com.solnevik.schedule.activities.sleep.LiveAreaActivity
import com.solnevik.schedule.beans.resp.sleep.SleepStatisticResp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.jessyan.autosize.utils.AutoSizeUtils
import java.util.Calendar

class SleepStatisticCard2(ctx: AppCompatActivity) : StatisticsCard(ctx) {

    val activity = ctx
    /**
     * The list currently on screen; reloadChart decides between chart and empty view from it.
     */
    private var sleepData: List<SleepStatisticResp> = ArrayList()

    /**
     * Built on first use; each navigator change is copied to a mutable map and passed to getData.
     */
    private val dateSelector by lazy {
        DateNavigator(
            activity, { getData(it.toMutableMap()) },
            selectWeekBackground = R.drawable.bg_left_circle_right_rectangle_select
        )
    }

    private val chartRenderer by lazy { BarChartBuilder() }
    /**
     * Given the day list on every render so its axis labels line up with the bars.
     */
    private val dataStore by lazy { SleepDayAxisFormatter() }
    /**
     * Keyed by the concatenated parameter values, so a period already viewed is shown without a
     * new request.
     */
    private val cache = ArrayMap<String, List<SleepStatisticResp>>()
    /**
     * Key of the most recent request; responses for any other key are not displayed.
     */
    private var latestKey: String? = null

    private fun renderBars(barData: List<SleepStatisticResp>, barChart: BarChart) {
        val list = ArrayList<BarEntry>()

        dataStore.days = barData

        // Bars sit at even x positions (0, 2, 4, …), and a null time becomes a zero-height bar.
        barData.forEachIndexed { index, it ->
            list.add(BarEntry(index * 2f, it.time?.toFloat() ?: 0f))
        }

        // Pads the chart to at least four bars; with two records, zero bars are added at x = 4 and
        // x = 6.
        if (list.size < 4) {
            for (index in list.size..3) {
                list.add(BarEntry(index * 2f, 0f))
            }
        }

        chartRenderer.setChartData(
            barChart,
            sleepData.size,
            list,
            Color.parseColor("#FFD8DDF5"),
            SleepRangeValueFormatter(), listOf(Color.parseColor("#FFD8DDF5"))
        )
    }

    private fun addChart(container: FrameLayout) {
        val params = FrameLayout.LayoutParams(MATCH_PARENT, AutoSizeUtils.dp2px(activity, 250f))

        val chart = chartRenderer.createChart(
            activity,
            dataStore,
            SleepRangeAxisFormatter()
        )

        container.addView(chart, params)
        renderBars(sleepData, chart)
    }

    private fun addEmptyView(container: FrameLayout) {
        val params = FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
        params.gravity = Gravity.CENTER
        container.addView(createTitleView(), params)
    }

    private fun showData(data: List<SleepStatisticResp>) {
        // If the card view does not exist yet, the data is dropped and sleepData is left
        // unchanged.
        cardView?.let {
            sleepData = data
            reloadChart(it)
        }
    }

    fun getData(params: MutableMap<String, String>) {
        val user = UserManager.instance.getUser()
        // A known non-VIP user on type 2 gets the cover and no request; with no user at all the
        // fetch still goes ahead.
        if (user != null && !user.isVip && dateSelector.type == 2) {
            cardView?.let { attachVipCover(it) }
            return
        }

        val builder = StringBuilder()
        if (dateSelector.type == DateNavigator.WEEK_TYPE) {
            // The week label is read as "year.month.day~…", and its start day overrides the year,
            // month and day passed in.
            val week = cardView?.findViewById<TextView>(R.id.date)?.text?.toString()?.split("~")
            if (week != null && week.size > 1) {
                val startDay = week[0].split(".")
                if (startDay.size > 2) {
                    params["year"] = startDay[0]
                    params["month"] = startDay[1]
                    params["day"] = startDay[2]
                }
            }
        } else if (dateSelector.type == DateNavigator.MONTH_TYPE) {
            // The month label is read as "year.month", and day is forced to "01".
            val month = cardView?.findViewById<TextView>(R.id.date)?.text?.toString()?.split(".")
            if (month != null && month.size > 1) {
                params["year"] = month[0]
                params["month"] = month[1]
                params["day"] = "01"
            }
        }
        // Values are joined in map order with no separator; the same values in the same order give
        // the same key.
        params.forEach { builder.append(it.value) }
        val key = builder.toString()
        latestKey = key
        val list = cache[key]
        if (list != null) {
            showData(list)
        } else {
            activity.launchWithLifecycle {
                val resp = withContext(Dispatchers.IO) { ApiManager.apiService.getSleepCensus(params) }
                if (resp.isSuccessful) {
                    val data = resp.data
                    // Only non-empty results are cached, so an empty period is requested again
                    // each time it is shown.
                    if (!data.isNullOrEmpty()) {
                        cache[key] = data
                        if (latestKey == key) showData(data)
                    } else if (latestKey == key) {
                        showData(ArrayList())
                    }
                } else {
                    // A failed request only shows a toast, and whatever chart is already shown
                    // stays in place.
                    ToastHelper.instance.showLongToast(resp.msg)
                }
            }
        }
    }

    override fun attachVipCover(view: View) {
        // The cover is attached only in type 2; other types pass through without it.
        if (dateSelector.type == 2) {
            super.attachVipCover(view)
        }
    }

    override fun renderChart(chartView: View) {
        val date = chartView.findViewById<TextView>(R.id.date)
        val week = chartView.findViewById<TextView>(R.id.week)
        val month = chartView.findViewById<TextView>(R.id.month)
        val dateLeft = chartView.findViewById<ImageView>(R.id.dateLeft)
        val dateRight = chartView.findViewById<ImageView>(R.id.dateRight)
        dateSelector.bindViews(date, null, week, month, dateLeft, null, dateRight)
        // Simulates a tap on the week option so the card opens in week view.
        week.performClick()
    }

    override fun onCoverRemoved() {
        // Calendar.MONTH is zero-based, hence the +1; getData may still replace these values from
        // the date label.
        getData(
            mutableMapOf(
                "type" to dateSelector.type.toString(),
                "year" to dateSelector.calendar.get(Calendar.YEAR).toString(),
                "month" to (dateSelector.calendar.get(Calendar.MONTH) + 1).toString(),
                "day" to dateSelector.calendar.get(Calendar.DAY_OF_MONTH).toString()
            )
        )
    }

    override fun getCoverResId(): Int {
        return R.drawable.icon_sleep_cover
    }

    override fun getSuffixText(): String {
        return "开始睡眠吧"
    }

    override fun getHighlightText(): String {
        return "学生公寓"
    }

    override fun getPrefixText(): String {
        return "暂无睡眠记录，点击"
    }

    override fun createCardView(parentView: ViewGroup): View {
        return LayoutInflater.from(activity)
            .inflate(R.layout.item_sleep_statistic, parentView, false)
    }


    override fun onTitleClick() {
        LiveAreaActivity.start(activity)
    }

    override fun reloadChart(chartView: View) {
        val container = chartView.findViewById<FrameLayout>(me.simple.nm.R.id.container)
        var chart = container.findViewById<BarChart>(R.id.barChart)

        // The chart is built once and then re-rendered in place. An empty list replaces it with
        // the empty view, so the next non-empty list builds a new chart.
        if (sleepData.isNotEmpty()) {
            if (chart == null) {
                container.removeAllViews()
                addChart(container)
            } else {
                renderBars(sleepData, chart)
            }

        } else {
            container.removeAllViews()
            addEmptyView(container)
        }
    }

    /**
     * Left empty; redraws go through reloadChart.
     */
    override fun updateChart(chartView: View) {}

}
