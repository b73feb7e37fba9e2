/*
 * Fetches subject duration statistics, then builds and fills a pie chart. loadPieData runs the
 * request on IO from a main-thread coroutine and passes the data to the callback, or shows the
 * server message, or hands exceptions to ApiManager.handleError. createChart builds a ring-style
 * chart with the legend and center text turned off. renderData folds every entry after the sixth
 * into one "其他" slice, styles the data set with labels outside the slices, and installs
 * CustomPieChartRenderer before redrawing.
 */
package app.sleep.statistic

import android.content.Context
import android.graphics.Color
import app.net.common.ApiManager
import app.push.ToastHelper
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieEntry
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.resp.SubjectData
import com.solnevik.schedule.beans.resp.SubjectPieResp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet

/**
 * 统计页饼状图 辅助类
 */
class PieChartHelper {
    /**
     * Holds the most recent loadPieData coroutine; each call overwrites it.
     */
    private var dataJob: Job? = null

    /**
     * Six separate slices plus the merged one give at most seven slices, matching the seven
     * COLORS, so no color repeats within a chart.
     */
    companion object {
        /**
         * 饼状图单独显示的最多扇区数，其余合并为“其他”
         */
        const val MAX_SLICES = 6

        /**
         * 饼状图扇区颜色
         */
        val COLORS: List<Int> = listOf(
            Color.parseColor("#FF938A"),
            Color.parseColor("#FFB571"),
            Color.parseColor("#FED56D"),
            Color.parseColor("#ACE774"),
            Color.parseColor("#8EF4D2"),
            Color.parseColor("#9FD5FF"),
            Color.parseColor("#C2B7FF")
        );

    }


    fun loadPieData(
        params: Map<String, String>,
        result: (data: SubjectPieResp?) -> Unit
    ) {
        // Runs on the main dispatcher, so the callback and the toast run on the main thread; only
        // the request moves to IO.
        dataJob = CoroutineScope(Dispatchers.Main).launch {
            try {
                val resp = withContext(Dispatchers.IO) {
                    ApiManager.getApiService().getClassifyStatistics(params = params)
                }
                if (resp.isSuccessful) {
                    // The callback is skipped on failure or exception; a successful response with
                    // null data still invokes it with null.
                    result.invoke(resp.data)
                } else {
                    ToastHelper.showLongToast(resp.msg)
                }
            } catch (e: Exception) {
                // Catches exceptions thrown by the request and by the callback alike.
                ApiManager.handleError(e)
            }
        }
    }


    /**
     * 创建饼状图
     * @param ctx Context
     */
    fun createChart(ctx: Context): PieChart {
        val pieChart = PieChart(ctx)
        // Given R.id.pieChart so callers can look it up with findViewById.
        pieChart.id = R.id.pieChart
        // Drawn while the chart has no data, for example before renderData runs or after it
        // returns early on an empty list.
        pieChart.setNoDataText("本次自习未超过1分钟不纳入统计")
        pieChart.setUsePercentValues(false)
        pieChart.description.isEnabled = false

        pieChart.dragDecelerationFrictionCoef = 0.95f

        pieChart.isDrawHoleEnabled = true
        pieChart.setExtraOffsets(5f, 5f, 5f, 10f)

        pieChart.setHoleColor(Color.WHITE)

        // With a hole radius of 58 and a transparent circle of 61, both percent of the chart
        // radius, a translucent white band three percent wide frames the hole.
        pieChart.setHoleRadius(58f)

        pieChart.setTransparentCircleColor(Color.WHITE)
        pieChart.setTransparentCircleAlpha(110)

        pieChart.setTransparentCircleRadius(61f)

        pieChart.setDrawCenterText(false)

        pieChart.setRotationAngle(0f)
        // 启用旋转交互
        pieChart.isRotationEnabled = true
        // 触摸点击时，突出显示
        pieChart.isHighlightPerTapEnabled = true
        // 图表动画
        pieChart.animateY(1400, Easing.EaseInOutQuad)

        val legend = pieChart.legend
        legend.isEnabled = false
        pieChart.setEntryLabelColor(Color.parseColor("#999999"))
        pieChart.setEntryLabelTextSize(12f)
        return pieChart
    }

    /**
     * 图表数据渲染
     * @param data           数据源
     * @param pieChart       饼状图控件
     */
    fun renderData(data: List<SubjectData>, pieChart: PieChart) {
        // Empty input leaves any previous chart data in place.
        if (data.isEmpty()) {
            return
        }
        // A copy, so trimming and appending never touch the caller's list.
        var resp: MutableList<SubjectData> = ArrayList()
        resp.addAll(data)
        // Example: nine subjects give six slices in the given order plus "其他" holding the sum of
        // the last three durations, with null counted as 0; which subjects are merged depends on
        // the caller's order.
        if (resp.size > MAX_SLICES) {
            val other = resp.subList(MAX_SLICES, resp.size)
            val otherData = SubjectData(0F, "其他")
            var sum = 0F
            for (s in other) {
                sum += s.duration ?: 0F
            }
            otherData.duration = sum
            // A subList view of the first six entries; adding to it appends the merged entry right
            // after them.
            resp = resp.subList(0, MAX_SLICES)
            resp.add(otherData)
        }

        val entries: ArrayList<PieEntry> = arrayListOf<PieEntry>()
        // A null duration plots as 0 and a null name as empty label text.
        for (obj in resp) {
            entries.add(PieEntry((obj.duration?: 0f), obj.name ?: ""));
        }
        val dataSet = PieDataSet(entries, "");
        dataSet.setSliceSpace(0f)
        dataSet.setSelectionShift(5f)
        // Colors are assigned in slice order.
        dataSet.setColors(COLORS);
        dataSet.setValueLinePart1OffsetPercentage(80f);
        dataSet.setValueLinePart1Length(0.2f);

        dataSet.setValueLinePart2Length(0.4f);
        dataSet.setValueLineColor(Color.parseColor("#A6A6A6"));

        // Names and values are both drawn outside the slices, joined to them by value lines with
        // parts of 0.2 and 0.4.
        dataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        val data = PieData(dataSet);
        data.setValueTextSize(14F)
        data.setValueTextColor(Color.parseColor("#393939"))
        // 饼状图数据
        pieChart.setData(data)
        // Clears any highlight left over from earlier data.
        pieChart.highlightValues(null)
        // 使用自定义渲染器
        pieChart.setRenderer(
            CustomPieChartRenderer(
                pieChart, pieChart.getAnimator(), pieChart.getViewPortHandler()
            )
        )
        // 更新
        pieChart.invalidate()
    }


    fun onDestroy() {

    }
}
