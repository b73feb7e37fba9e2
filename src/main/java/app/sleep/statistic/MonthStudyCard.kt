/*
 * Shows one month of study data as a cubic line chart on a statistics card and lets the user step
 * between months. Month changes and removing the cover call loadMonth, which serves a copy of a
 * cached response or fetches on IO; handleResult then replaces statistics and reloadChart redraws.
 * The entry objects are shared by the cache, statistics and the chart, so each entry's duration is
 * divided by 60 in place, once per object, as tracked by scaledEntries. requestedDate makes late
 * responses for a month no longer shown skip drawing.
 */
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
import app.format.launchWithLifecycleDefaults
import app.net.common.ApiManager
import app.push.DateUtils
import app.push.ToastHelper
import app.push.UserManager
import com.github.mikephil.charting.charts.LineChart
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.resp.BaseResp
import com.solnevik.schedule.beans.resp.MonthStudyStatisticResp
import java.util.Calendar
import java.util.Collections
import java.util.IdentityHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.github.mikephil.charting.data.LineDataSet
import t.ext.ViewUtils

/**
 * Chart input for this card. reloadChart and renderChart divide each entry's duration by 60 in
 * place, once per entry.
 */
class MonthStudyCard(val ctx: AppCompatActivity) : StatisticsCard(ctx) {
    /**
     * Replaced wholesale by handleResult on each successful load; renderChart and reloadChart
     * scale its entries before passing it to chartHelper.
     */
    var statistics: MutableList<MonthStudyStatisticResp> = ArrayList()
    /**
     * Created on the first chart draw and reused both to attach a new chart and to re-render an
     * existing one.
     */
    private val chartHelper: MonthlyStudyChart by lazy {
        MonthlyStudyChart()
    }

    /**
     * 缓存月统计请求结果。
     * 键为请求所用的日期串，值为接口返回的原始 BaseResp。
     */
    private val responseCache = ArrayMap<String, BaseResp<List<MonthStudyStatisticResp>>>()

    /** Entries whose duration has already been divided by 60. */
    private val scaledEntries: MutableSet<MonthStudyStatisticResp> =
        Collections.newSetFromMap(IdentityHashMap<MonthStudyStatisticResp, Boolean>())

    /** The date of the most recent loadMonth request. */
    private var requestedDate: String? = null

    /**
     * The month on screen, shared by the arrow handlers, which shift it in place, and
     * onCoverRemoved, which reads it to build the request date.
     */
    var monthCalendar = DateUtils.newCalendar()

    override fun getPrefixText(): String {
        return "暂无自习数据，点击"
    }

    override fun getHighlightText(): String {
        return "一键自习"
    }

    override fun getSuffixText(): String {
        return "开始专注计时吧"
    }

    override fun getCoverResId(): Int {
        return R.drawable.icon_line_cover
    }

    override fun onTitleClick() {
        openStatistics()
    }

    override fun createCardView(parentView: ViewGroup): View {
        val cardView =
            LayoutInflater.from(ctx).inflate(R.layout.item_month_study, parentView, false)
        return cardView
    }

    /**
     * 复制缓存的响应数据及其状态。
     *
     * @param cacheData 已缓存的响应数据
     * @return 列表为新实例、状态与原响应相同的响应
     */
    private fun copyResponse(
        cacheData: BaseResp<List<MonthStudyStatisticResp>>
    ): BaseResp<List<MonthStudyStatisticResp>> {
        val resp = BaseResp<List<MonthStudyStatisticResp>>()
        // The list is new but holds the same entry objects as the cached list, so in-place
        // duration scaling also reaches the cached entries; scaledEntries keeps that from
        // happening twice.
        resp.data = ArrayList<MonthStudyStatisticResp>().apply {
            addAll(cacheData.data ?: ArrayList())
        }
        // The copy keeps the status and message of the original response.
        resp.status = cacheData.status
        resp.msg = cacheData.msg
        return resp
    }

    /**
     * Load月统计数据。
     * 若当前用户非会员则不发起请求；若已命中缓存则直接复用，减少重复网络请求。
     */
    private fun loadMonth(date: String) {
        val user = UserManager.getUser()
        // Non-members get no request and requestedDate is left unchanged, so the card keeps its
        // current data.
        if (user == null || !user.isVip) {
            return
        }
        // Set before the cache check or fetch, so a fetch for an earlier month that finishes later
        // fails the date check below and is not drawn.
        requestedDate = date

        val cacheData = responseCache[date]
        // A hit is handled at once and skips the network; only successful responses are stored, so
        // a failed month is requested again on the next visit.
        val cacheCopy = cacheData?.let { copyResponse(it) }
        if (cacheCopy != null) {
            handleResult(cacheCopy)
            return
        }

        ctx.launchWithLifecycleDefaults {
            val resp = withContext(Dispatchers.IO) { ApiManager.getApiService().getMonthStudyStatistic(date) }
            // Successful responses are stored before handleResult runs, so a later visit to this
            // month reuses it without a network call.
            if (resp.isSuccessful) responseCache[date] = resp
            // Example: the user moves to month A, then to month B before A returns; A is still
            // cached if it succeeded, but only B is drawn. handleResult gets a copy, never the
            // cached list itself.
            if (date == requestedDate) handleResult(copyResponse(resp))
        }
    }

    private fun handleResult(res: BaseResp<List<MonthStudyStatisticResp>>) {
        if (res.isSuccessful) {
            // Null data becomes an empty list, which reloadChart shows as the empty view; on
            // failure the previous statistics stay and only a toast appears.
            statistics = res.data?.toMutableList() ?: ArrayList()
            // Without an inflated card view the data is only stored.
            cardView?.let {
                reloadChart(it)
            }
        } else {
            ToastHelper.showLongToast(res.msg)
        }
    }

    /**
     * 初始化或更新图表视图。
     */
    override fun reloadChart(chartView: View) {
        val container = chartView.findViewById<FrameLayout>(R.id.container)
        val lineChart = container.findViewById<LineChart>(R.id.lineChart)
        // Empty data removes any chart before adding the empty view.
        if (statistics.isEmpty()) {
            container.removeAllViews()
            addEmptyView(container)
        } else {
            // No chart in the container yet, for example after the empty view, so a fresh one is
            // attached; otherwise the existing chart is re-rendered in place.
            if (lineChart == null) {
                container.removeAllViews()
                // scaledEntries.add returns false for an object already scaled, so a duration of
                // 90 becomes 1.5 on the first draw and stays 1.5 when a cached month is shown
                // again; null counts as 0.
                statistics.forEach { data ->
                    if (scaledEntries.add(data)) data.duration = (data.duration ?: 0f) / 60
                }
                chartHelper.attachChart(
                    ctx, container, statistics, LineDataSet.Mode.CUBIC_BEZIER
                )
            } else {
                statistics.forEach { data ->
                    if (scaledEntries.add(data)) data.duration = (data.duration ?: 0f) / 60
                }
                chartHelper.renderChart(
                    ctx, statistics, lineChart, LineDataSet.Mode.CUBIC_BEZIER
                )
            }
        }
    }

    override fun onCoverRemoved() {
        // Requests the month in monthCalendar using the same compact year-month text plus "01"
        // that the arrow handlers build.
        loadMonth(DateUtils.yearMonthCompactFormat().format(monthCalendar.time) + "01")
    }

    override fun updateChart(chartView: View) {
        // 无需处理
    }

    override fun renderChart(chartView: View) {
        val container = chartView.findViewById<FrameLayout>(R.id.container)
        val date = chartView.findViewById<TextView>(R.id.date)
        val dateLeft = chartView.findViewById<ImageView>(R.id.dateLeft)
        val dateRight = chartView.findViewById<ImageView>(R.id.dateRight)
        // Calendar.add rolls the year as needed, so stepping back from January lands on December
        // of the previous year.
        ViewUtils.setClickDebounced(dateLeft) {
            monthCalendar.add(Calendar.MONTH, -1)
            date.text = DateUtils.formatCalendarWith(
                monthCalendar, DateUtils.dotYearMonthFormat()
            )
            val yearMonth =
                DateUtils.yearMonthCompactFormat().format(monthCalendar.time) + "01"
            loadMonth(yearMonth)
        }
        // Mirrors the left arrow one month forward.
        ViewUtils.setClickDebounced(dateRight) {
            monthCalendar.add(Calendar.MONTH, 1)
            date.text = DateUtils.formatCalendarWith(
                monthCalendar, DateUtils.dotYearMonthFormat()
            )
            val yearMonth =
                DateUtils.yearMonthCompactFormat().format(monthCalendar.time) + "01"
            loadMonth(yearMonth)
        }
        date.text = DateUtils.formatDate(
            monthCalendar.time, DateUtils.dotYearMonthFormat()
        )
        // Draws whatever statistics already holds; data loaded afterwards arrives through
        // reloadChart.
        if (statistics.isEmpty()) {
            addEmptyView(container)
        } else {
            statistics.forEach { data ->
                if (scaledEntries.add(data)) data.duration = (data.duration ?: 0f) / 60
            }
            chartHelper.attachChart(
                ctx, container, statistics, LineDataSet.Mode.CUBIC_BEZIER
            )
        }
    }

    /**
     * 添加空布局。
     * @param container 容器
     */
    private fun addEmptyView(container: FrameLayout) {
        val layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Wrap-content and centered within the chart container.
        layoutParams.gravity = Gravity.CENTER
        container.addView(createTitleView(), layoutParams)
    }
}
